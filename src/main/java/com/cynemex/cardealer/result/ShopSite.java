/*
 * Describes one site entry with job schedule values, source identifiers, a status, next fire and
 * sort dates, and the auction dates of the current week. Unlike SiteInfo, it keeps sourceType as a
 * String, adds nextSortDate and currentWeekAuctionDate, and is not Serializable. Values cannot
 * move between the two classes without conversion.
 */
package com.cynemex.cardealer.result;

public class ShopSite {

    /**
     * jobCorn, nextFireDate and nextSortDate are kept as raw strings. No parsing or format check
     * happens here.
     */
    private String jobCorn;
    private int jobFirst;
    private int jobSecond;
    private String nextFireDate;
    private String sourceArea;
    private String sourceId;
    private String sourceIndex;
    /**
     * sourceStatus, jobFirst and jobSecond read 0 when never set.
     */
    private int sourceStatus;
    private String nextSortDate;
    private String sourceType;
    private String[] currentWeekAuctionDate;

    public String getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(String sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public String getJobCorn() {
        return jobCorn;
    }

    public void setJobCorn(String jobCorn) {
        this.jobCorn = jobCorn;
    }

    public int getJobFirst() {
        return jobFirst;
    }

    public void setJobFirst(int jobFirst) {
        this.jobFirst = jobFirst;
    }

    public int getJobSecond() {
        return jobSecond;
    }

    public void setJobSecond(int jobSecond) {
        this.jobSecond = jobSecond;
    }

    public String getNextFireDate() {
        return nextFireDate;
    }

    public void setNextFireDate(String nextFireDate) {
        this.nextFireDate = nextFireDate;
    }

    public String getSourceArea() {
        return sourceArea;
    }

    public void setSourceArea(String sourceArea) {
        this.sourceArea = sourceArea;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceStatus() {
        return sourceStatus;
    }

    public void setSourceStatus(int sourceStatus) {
        this.sourceStatus = sourceStatus;
    }


    /**
     * Returns the stored array itself, so writing to its elements changes this object. It is null
     * when never set.
     */
    public String[] getCurrentWeekAuctionDate() {
        return currentWeekAuctionDate;
    }

    /**
     * Keeps the caller's array reference without copying, so later changes by the caller show
     * through here.
     */
    public void setCurrentWeekAuctionDate(String[] currentWeekAuctionDate) {
        this.currentWeekAuctionDate = currentWeekAuctionDate;
    }

    public String getNextSortDate() {
        return nextSortDate;
    }

    public void setNextSortDate(String nextSortDate) {
        this.nextSortDate = nextSortDate;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }



}

/*
 * Holds the schedule and source fields of one site. It matches ShopSite, except that sourceType is
 * an int and the sort and weekly auction dates are absent. It implements Serializable, so an
 * instance can be written with Java serialization.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

/**
 * Serializable needs every field type to be serializable. All fields here are String or int, so
 * any new field type must be serializable too.
 */
public class SiteInfo implements Serializable {

    /**
     * jobCorn and nextFireDate are stored as unparsed strings. No format is checked.
     */
    private String jobCorn;
    private int jobFirst;
    private int jobSecond;
    private String nextFireDate;
    private String sourceArea;
    private String sourceId;
    private String sourceIndex;
    /**
     * sourceStatus, jobFirst and jobSecond read 0 until set.
     */
    private int sourceStatus;
    /**
     * sourceType is an int here but a String in ShopSite. Copying between them needs an explicit
     * conversion, for example Integer.parseInt on the string, which throws NumberFormatException
     * for text that is not a number.
     */
    private int sourceType;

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

    public String getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(String sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public int getSourceStatus() {
        return sourceStatus;
    }

    public void setSourceStatus(int sourceStatus) {
        this.sourceStatus = sourceStatus;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

}

/*
 * Carries the site details nested under "siteInfo" in an auction record: a job string, two int job
 * values, a next-fire date string, a source area, a source id and an int source status. Gson fills
 * each field from the key of the same name, and the getters and setters pass values through
 * unchanged.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

/**
 * Serializable so that a MainAuction holding it can itself be serialized. With no toString
 * override it prints as class name and hash.
 */
public class MainAuctionSiteInfo implements Serializable{
    private String jobCorn;
    private int jobFirst;
    private int jobSecond;

    private String nextFireDate;
    private String sourceArea;
    private String sourceId;
    private int sourceStatus;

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
}

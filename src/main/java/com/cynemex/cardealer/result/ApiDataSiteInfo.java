/*
 * Gson payload for one site record: top-level sourceArea, username, managerId, date and sourceId,
 * plus a nested siteInfo object mapped to SiteInfoBean. The outer fields bind by their own names.
 * The nested class uses @SerializedName to map its sourceAreaX and sourceIdX fields back to the
 * plain "sourceArea" and "sourceId" keys inside siteInfo. Each class is bound separately, so equal
 * key names at the two levels do not clash, and a missing siteInfo object leaves its getter
 * returning null.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ApiDataSiteInfo {

    private String sourceArea;
    private String username;
    private int managerId;
    private String date;
    private String sourceId;
    /**
     * Parsed recursively from the "siteInfo" object using SiteInfoBean's own field mapping,
     * independent of the outer fields with similar names.
     */
    private SiteInfoBean siteInfo;

    public String getSourceArea() {
        return sourceArea;
    }

    public void setSourceArea(String sourceArea) {
        this.sourceArea = sourceArea;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public SiteInfoBean getSiteInfo() {
        return siteInfo;
    }

    public void setSiteInfo(SiteInfoBean siteInfo) {
        this.siteInfo = siteInfo;
    }

    /**
     * Declared static, so Gson can create it without an enclosing ApiDataSiteInfo instance.
     */
    public static class SiteInfoBean {

        private String jobCorn;
        /**
         * jobFirst and jobSecond are ints, so keys missing from siteInfo read as 0, the same as an
         * explicit 0.
         */
        private int jobFirst;
        private int jobSecond;
        private String nextFireDate;
        /**
         * Gson rejects a class that declares two fields with the same JSON name, so a new field
         * here must not also map to "sourceArea" or "sourceId".
         */
        @SerializedName("sourceArea")
        private String sourceAreaX;
        @SerializedName("sourceId")
        private String sourceIdX;
        private String sourceIndex;
        private int sourceStatus;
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

        public String getSourceAreaX() {
            return sourceAreaX;
        }

        public void setSourceAreaX(String sourceAreaX) {
            this.sourceAreaX = sourceAreaX;
        }

        public String getSourceIdX() {
            return sourceIdX;
        }

        public void setSourceIdX(String sourceIdX) {
            this.sourceIdX = sourceIdX;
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
}

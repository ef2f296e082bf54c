/*
 * Extends Result with an "apiData" payload that holds one int, newsnum, read from the JSON key of
 * the same name.
 */
package com.cynemex.cardealer.result;

public class MessageNumber extends Result {

    private ApiDataBean apiData;

    public ApiDataBean getApiData() {
        return apiData;
    }

    public void setApiData(ApiDataBean apiData) {
        this.apiData = apiData;
    }

    /**
     * Static, so it can be created without an enclosing MessageNumber; newsnum stays 0 when the
     * key is missing.
     */
    public static class ApiDataBean {

        private int newsnum;

        public int getNewsnum() {
            return newsnum;
        }

        public void setNewsnum(int newsnum) {
            this.newsnum = newsnum;
        }
    }
}

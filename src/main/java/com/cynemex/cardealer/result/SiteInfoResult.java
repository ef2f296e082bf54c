/*
 * Reply wrapper over Result whose apiData object holds the siteInfos list, which Gson fills under
 * that JSON key; a missing key leaves it null.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteInfoResult extends Result {
    private ApiDataBean apiData;

    public ApiDataBean getApiData() {
        return apiData;
    }

    public static class ApiDataBean {
        @SerializedName("siteInfos")
        private List<SiteInfo> siteInfos;

        public List<SiteInfo> getSiteInfos() {
            return siteInfos;
        }
    }
}

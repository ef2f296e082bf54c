/*
 * Response that maps apiData to a SiteGroupsApiData. The status codes come from the Result base.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class SiteGroupsResult extends Result {
    @SerializedName("apiData")
    private SiteGroupsApiData siteGroupsApiData;

    public SiteGroupsApiData getSiteGroupsApiData() {
        return siteGroupsApiData;
    }

    public void setSiteGroupsApiData(SiteGroupsApiData siteGroupsApiData) {
        this.siteGroupsApiData = siteGroupsApiData;
    }
}

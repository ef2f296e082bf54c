/*
 * Typed response for the site-shop followups call: beyond what Result holds, Gson fills the
 * "apiData" object into a SiteShopFollowupsApiData, and the getter returns null when apiData is
 * absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class SiteShopFollowupsResult extends Result {
    @SerializedName("apiData")
    private SiteShopFollowupsApiData siteShopFollowupsApiData;

    public SiteShopFollowupsApiData getSiteShopFollowupsApiData() {
        return siteShopFollowupsApiData;
    }

    public void setSiteShopFollowupsApiData(SiteShopFollowupsApiData siteShopFollowupsApiData) {
        this.siteShopFollowupsApiData = siteShopFollowupsApiData;
    }
}

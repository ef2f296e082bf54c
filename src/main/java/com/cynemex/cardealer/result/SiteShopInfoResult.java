/*
 * Response type extending Result whose "apiData" object Gson maps to SiteShopInfoApiData, so
 * callers reach the record via getSiteShopInfoApiData().getSiteShopInfo().
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class SiteShopInfoResult extends Result {
    @SerializedName("apiData")
    private SiteShopInfoApiData siteShopInfoApiData;

    public SiteShopInfoApiData getSiteShopInfoApiData() {
        return siteShopInfoApiData;
    }

    public void setSiteShopInfoApiData(SiteShopInfoApiData siteShopInfoApiData) {
        this.siteShopInfoApiData = siteShopInfoApiData;
    }
}

/*
 * Response type extending Result: Gson reads the "apiData" object into SiteShopSendCarListApiData,
 * from which callers take the list of SiteShopSendCarList rows, null at either level if absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class SiteShopSendCarListResult extends Result {

    @SerializedName("apiData")
    private SiteShopSendCarListApiData siteShopSendCarListApiData;

    public SiteShopSendCarListApiData getSiteShopSendCarListApiData() {
        return siteShopSendCarListApiData;
    }

    public void setSiteShopSendCarListApiData(SiteShopSendCarListApiData siteShopSendCarListApiData) {
        this.siteShopSendCarListApiData = siteShopSendCarListApiData;
    }
}

/*
 * Response type extending Result with the "apiData" object mapped to SiteShopSendCarsApiData; the
 * getter yields null when the response carries no apiData.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class SiteShopSendCarsResult extends Result {
    @SerializedName("apiData")
    private SiteShopSendCarsApiData siteShopSendCarsApiData;

    public SiteShopSendCarsApiData getSiteShopSendCarsApiData() {
        return siteShopSendCarsApiData;
    }

    public void setSiteShopSendCarsApiData(SiteShopSendCarsApiData siteShopSendCarsApiData) {
        this.siteShopSendCarsApiData = siteShopSendCarsApiData;
    }
}

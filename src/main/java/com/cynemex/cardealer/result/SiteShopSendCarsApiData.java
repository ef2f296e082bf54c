/*
 * Gson holder for the "siteshopsendcars" array, bound to a list of SiteShopSendCars and read by
 * SiteShopSendCarsResult from its apiData object.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteShopSendCarsApiData {
    @SerializedName("siteshopsendcars")
    private List<SiteShopSendCars> siteShopSendCarsList;

    public List<SiteShopSendCars> getSiteShopSendCarsList() {
        return siteShopSendCarsList;
    }

    public void setSiteShopSendCarsList(List<SiteShopSendCars> siteShopSendCarsList) {
        this.siteShopSendCarsList = siteShopSendCarsList;
    }
}

/*
 * Response type that extends Result with the apiData payload mapped onto a CheckSiteShopApiData.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CheckSiteShopResult extends Result {
    /**
     * Null when the response carries no apiData, so guard before use.
     */
    @SerializedName("apiData")
    private CheckSiteShopApiData checkSiteShopApiData;

    public CheckSiteShopApiData getCheckSiteShopApiData() {
        return checkSiteShopApiData;
    }

    public void setCheckSiteShopApiData(CheckSiteShopApiData checkSiteShopApiData) {
        this.checkSiteShopApiData = checkSiteShopApiData;
    }
}

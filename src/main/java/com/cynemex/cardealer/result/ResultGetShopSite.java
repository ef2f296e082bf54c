/*
 * Response whose apiData object fills an ApiDataShopSite. The payload is null when the key is
 * missing, and the status comes from Result.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ResultGetShopSite extends Result {

    @SerializedName("apiData")
    private ApiDataShopSite apiDataShopSite;

    public ApiDataShopSite getApiDataShopSite() {
        return apiDataShopSite;
    }

    public void setApiDataShopSite(ApiDataShopSite apiDataShopSite) {
        this.apiDataShopSite = apiDataShopSite;
    }

}

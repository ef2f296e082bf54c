/*
 * Response whose apiData object is read into an ApiDataMainAuction. errorcode and resCode come
 * from the Result base.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ResultMainAuction extends Result {
    @SerializedName("apiData")
    private ApiDataMainAuction apiDataMainAuction;

    public ApiDataMainAuction getApiDataMainAuction() {
        return apiDataMainAuction;
    }

    public void setApiDataMainAuction(ApiDataMainAuction apiDataMainAuction) {
        this.apiDataMainAuction = apiDataMainAuction;
    }
}

/*
 * Response whose JSON apiData object is read into an ApiDataBean. The status codes come from
 * Result.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class RaiserResult extends Result {

    @SerializedName("apiData")
    private ApiDataBean apiData;

    public ApiDataBean getApiData() {
        return apiData;
    }

    public void setApiData(ApiDataBean apiData) {
        this.apiData = apiData;
    }

}

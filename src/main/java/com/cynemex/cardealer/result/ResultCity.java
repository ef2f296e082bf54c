/*
 * Response whose JSON apiData object is read into an ApiDataCity, next to the Result status codes.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ResultCity extends Result {

    @SerializedName("apiData")
    private ApiDataCity apiDataCity;

    public ApiDataCity getApiDataCity() {
        return apiDataCity;
    }

    public void setApiDataCity(ApiDataCity apiDataCity) {
        this.apiDataCity = apiDataCity;
    }

}

/*
 * Maps the apiData object to ApiDataCarType. The status comes from Result, and the payload is null
 * when apiData is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 车型接口类
 */

public class ResultGetCarType extends Result {
    @SerializedName("apiData")
    private ApiDataCarType apiDataCarType;

    public ApiDataCarType getApiDataCarType() {
        return apiDataCarType;
    }

    public void setApiDataCarType(ApiDataCarType apiDataCarType) {
        this.apiDataCarType = apiDataCarType;
    }
}

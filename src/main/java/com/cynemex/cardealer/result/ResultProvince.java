/*
 * Maps the apiData object to ApiDataProvince. The payload stays null when the key is absent, and
 * the status comes from Result.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

/**
 * 获取全国省市的接口类
 */

public class ResultProvince extends Result {


    @SerializedName("apiData")
    private ApiDataProvince apiDataProvince;

    public ApiDataProvince getApiDataProvince() {
        return apiDataProvince;
    }

    public void setApiDataProvince(ApiDataProvince apiDataProvince) {
        this.apiDataProvince = apiDataProvince;
    }
}

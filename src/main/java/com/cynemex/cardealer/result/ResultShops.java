/*
 * Maps apiData to ApiDataShops. The status comes from Result, and the payload is null when apiData
 * is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

/**
 * 车行列表的接口类
 */

public class ResultShops  extends  Result {

    @SerializedName("apiData")
    private ApiDataShops apiDataShops;

    public ApiDataShops getApiDataShops() {
        return apiDataShops;
    }

    public void setApiDataShops(ApiDataShops apiDataShops) {
        this.apiDataShops = apiDataShops;
    }
}

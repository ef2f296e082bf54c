/*
 * Maps apiData to ApiDataCarBrands. errorcode and resCode come from Result, so isSuccess can be
 * checked before the payload is read.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

/**
 * 车辆品牌列表的接口类
 */

public class ResultGetCarBrands  extends Result {

    @SerializedName("apiData")
    private ApiDataCarBrands apiDataCarBrands;

    public ApiDataCarBrands getApiDataCarBrands() {
        return apiDataCarBrands;
    }

    public void setApiDataCarBrands(ApiDataCarBrands apiDataCarBrands) {
        this.apiDataCarBrands = apiDataCarBrands;
    }
}

/*
 * Maps the apiData object to ApiDataCarStyle. Status fields are inherited, and the payload stays
 * null when apiData is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

/**
 * 车系列表的接口类
 */

public class ResultGetCarStyle extends Result {


    @SerializedName("apiData")
    private ApiDataCarStyle apiDataCarStyle;

    public ApiDataCarStyle getApiDataCarStyle() {
        return apiDataCarStyle;
    }

    public void setApiDataCarStyle(ApiDataCarStyle apiDataCarStyle) {
        this.apiDataCarStyle = apiDataCarStyle;
    }
}

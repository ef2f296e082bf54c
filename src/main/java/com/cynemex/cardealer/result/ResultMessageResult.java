/*
 * Maps apiData to a ResultMessageApiData with the inherited status fields.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

/**
 * 消息列表数据类
 */

public class ResultMessageResult extends Result {
    @SerializedName("apiData")
    ResultMessageApiData resultMessageApiData;

    public ResultMessageApiData getResultMessageApiData() {
        return resultMessageApiData;
    }

    public void setResultMessageApiData(ResultMessageApiData resultMessageApiData) {
        this.resultMessageApiData = resultMessageApiData;
    }
}

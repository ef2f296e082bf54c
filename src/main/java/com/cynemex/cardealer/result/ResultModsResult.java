/*
 * Response that maps apiData to a ResultModsApiData. The status codes come from the Result base.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ResultModsResult extends Result {
    @SerializedName("apiData")
    private ResultModsApiData resultModsApiData;

    public ResultModsApiData getResultModsApiData() {
        return resultModsApiData;
    }

    public void setResultModsApiData(ResultModsApiData resultModsApiData) {
        this.resultModsApiData = resultModsApiData;
    }
}

/*
 * Response type whose apiData JSON object Gson reads into AppraiserApiData, adding that payload to
 * whatever Result itself carries.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AppraiserResult extends Result{
    @SerializedName("apiData")
    private AppraiserApiData appraiserApiData;

    public AppraiserApiData getAppraiserApiData() {
        return appraiserApiData;
    }

    public void setAppraiserApiData(AppraiserApiData appraiserApiData) {
        this.appraiserApiData = appraiserApiData;
    }
}

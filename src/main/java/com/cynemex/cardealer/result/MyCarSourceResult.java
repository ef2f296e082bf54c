/*
 * Extends Result with its "apiData" object decoded as MyCarSourceApiData, which gives callers the
 * shop list through getMyCarSourceApiData().
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class MyCarSourceResult extends Result {
    @SerializedName("apiData")
    private MyCarSourceApiData myCarSourceApiData;

    public MyCarSourceApiData getMyCarSourceApiData() {
        return myCarSourceApiData;
    }

    public void setMyCarSourceApiData(MyCarSourceApiData myCarSourceApiData) {
        this.myCarSourceApiData = myCarSourceApiData;
    }
}

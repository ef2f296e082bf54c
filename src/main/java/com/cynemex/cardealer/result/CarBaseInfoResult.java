/*
 * Top-level response type: Gson maps its "apiData" object into CarBaseInfoApiData, beside the
 * fields Result maps.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CarBaseInfoResult extends Result {

    /**
     * Renaming this field does not affect parsing, because the annotation fixes the key.
     */
    @SerializedName(value = "apiData")
    private CarBaseInfoApiData carBaseInfoApiData;

    public CarBaseInfoApiData getCarBaseInfoApiData() {
        return carBaseInfoApiData;
    }

    public void setCarBaseInfoApiData(CarBaseInfoApiData carBaseInfoApiData) {
        this.carBaseInfoApiData = carBaseInfoApiData;
    }
}

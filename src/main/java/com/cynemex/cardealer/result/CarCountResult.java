/*
 * Response wrapper whose "apiData" object Gson decodes into CarCountApiData, beside the fields
 * Result maps.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CarCountResult extends Result {

    /**
     * Null if the payload lacks apiData.
     */
    @SerializedName(value = "apiData")
    private CarCountApiData carCountApiData;

    public CarCountApiData getCarCountApiData() {
        return carCountApiData;
    }

    public void setCarCountApiData(CarCountApiData carCountApiData) {
        this.carCountApiData = carCountApiData;
    }
}

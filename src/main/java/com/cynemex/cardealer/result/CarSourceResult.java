/*
 * Response wrapper whose "apiData" object Gson decodes into CarSourceApiData, beside the fields
 * Result maps.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CarSourceResult extends Result {

    /**
     * Null if the payload omits apiData.
     */
    @SerializedName(value = "apiData")
    private CarSourceApiData carSourceApiData;

    public CarSourceApiData getCarSourceApiData() {
        return carSourceApiData;
    }

    public void setCarSourceApiData(CarSourceApiData carSourceApiData) {
        this.carSourceApiData = carSourceApiData;
    }
}

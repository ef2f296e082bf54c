/*
 * Response wrapper whose "apiData" object Gson decodes into CarModelApiData, beside the fields
 * Result maps.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CarModelResult extends Result {

    /**
     * Null when apiData is missing.
     */
    @SerializedName(value = "apiData")
    private CarModelApiData carModelApiData;

    public CarModelApiData getCarModelApiData() {
        return carModelApiData;
    }

    public void setCarModelApiData(CarModelApiData carModelApiData) {
        this.carModelApiData = carModelApiData;
    }
}

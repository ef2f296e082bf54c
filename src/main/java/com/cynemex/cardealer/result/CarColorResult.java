/*
 * Response wrapper: Gson reads the "apiData" object into CarColorApiData and leaves it null when
 * the key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CarColorResult extends Result {

    /**
     * The annotation, not the field name, fixes the key.
     */
    @SerializedName(value = "apiData")
    private CarColorApiData carColorApiData;

    public CarColorApiData getCarColorApiData() {
        return carColorApiData;
    }

    public void setCarColorApiData(CarColorApiData carColorApiData) {
        this.carColorApiData = carColorApiData;
    }
}

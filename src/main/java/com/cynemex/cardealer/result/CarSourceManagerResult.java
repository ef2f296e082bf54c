/*
 * Response wrapper: Gson decodes "apiData" into CarSourceManagerApiData, and callers reach its two
 * lists through that object's getters.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CarSourceManagerResult extends Result {

    /**
     * Null when apiData is absent, so check it before calling the list getters.
     */
    @SerializedName(value = "apiData")
    private CarSourceManagerApiData carSourceManagerApiData;

    public CarSourceManagerApiData getCarSourceManagerApiData() {
        return carSourceManagerApiData;
    }

    public void setCarSourceManagerApiData(CarSourceManagerApiData carSourceManagerApiData) {
        this.carSourceManagerApiData = carSourceManagerApiData;
    }
}

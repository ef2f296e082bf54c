/*
 * Response type that extends Result with the payload read from the JSON key apiData as a
 * CarTransferInfosApiData.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CarTransferInfosResult extends Result {
    /**
     * Null when the response has no apiData, so callers must check it before asking it for the
     * list.
     */
    @SerializedName("apiData")
    private CarTransferInfosApiData carTransferInfosApiData;

    public CarTransferInfosApiData getCarTransferInfosApiData() {
        return carTransferInfosApiData;
    }

    public void setCarTransferInfosApiData(CarTransferInfosApiData carTransferInfosApiData) {
        this.carTransferInfosApiData = carTransferInfosApiData;
    }
}

/*
 * Response wrapper: Gson decodes the "apiData" object into CarTransferInfoApiData, whose
 * carTransferInfo field holds the record.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CarTransferInfoResult extends Result {

    /**
     * Null if apiData is missing, so chained getters need a check.
     */
    @SerializedName(value = "apiData")
    private CarTransferInfoApiData carTransferInfoApiData;

    public CarTransferInfoApiData getCarTransferInfoApiData() {
        return carTransferInfoApiData;
    }

    public void setCarTransferInfoApiData(CarTransferInfoApiData carTransferInfoApiData) {
        this.carTransferInfoApiData = carTransferInfoApiData;
    }
}

/*
 * Response type extending Result. Gson reads "apiData" into TransferInfoApiData, through which
 * callers reach the TransferInfo record, null if either level is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class TransferInfoResult extends Result {
    @SerializedName("apiData")
    private TransferInfoApiData transferInfoApiData;

    public TransferInfoApiData getTransferInfoApiData() {
        return transferInfoApiData;
    }

    public void setTransferInfoApiData(TransferInfoApiData transferInfoApiData) {
        this.transferInfoApiData = transferInfoApiData;
    }
}

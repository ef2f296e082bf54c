/*
 * Response type extending Result; Gson maps "apiData" to TransferListApiData, through which
 * callers reach the CarDealInfoN list.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class TransferListResult extends Result {
    @SerializedName("apiData")
    private TransferListApiData transferListApiData;

    public TransferListApiData getTransferListApiData() {
        return transferListApiData;
    }

    public void setTransferListApiData(TransferListApiData transferListApiData) {
        this.transferListApiData = transferListApiData;
    }
}

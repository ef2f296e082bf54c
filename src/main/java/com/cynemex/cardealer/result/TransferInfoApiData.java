/*
 * Gson holder for the "transferInfo" object, bound to one TransferInfo, which is null when the key
 * is missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class TransferInfoApiData {
    @SerializedName("transferInfo")
    private TransferInfo transferInfo;

    public TransferInfo getTransferInfo() {
        return transferInfo;
    }

    public void setTransferInfo(TransferInfo transferInfo) {
        this.transferInfo = transferInfo;
    }
}

/*
 * Wraps the single "transfers" JSON object as a Transfers value; an absent key leaves it null.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AuctionDetailsTransfers {
    @SerializedName("transfers")
    private Transfers transfers;

    public Transfers getTransfers() {
        return transfers;
    }

    public void setTransfers(Transfers transfers) {
        this.transfers = transfers;
    }
}

/*
 * Result subtype whose "apiData" object becomes an AuctionDetailsTransfers, so callers reach the
 * data through getAuctionDetailsTransfers().getTransfers(); either step can be null.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AuctionDetailsResult extends Result {
    @SerializedName("apiData")
    private AuctionDetailsTransfers auctionDetailsTransfers;

    public AuctionDetailsTransfers getAuctionDetailsTransfers() {
        return auctionDetailsTransfers;
    }

    public void setAuctionDetailsTransfers(AuctionDetailsTransfers auctionDetailsTransfers) {
        this.auctionDetailsTransfers = auctionDetailsTransfers;
    }
}

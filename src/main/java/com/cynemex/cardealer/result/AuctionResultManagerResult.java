/*
 * Result subtype whose "apiData" object becomes an AuctionResultApiData, giving access to both
 * lists; null when that key is missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AuctionResultManagerResult extends Result {
    @SerializedName("apiData")
    private AuctionResultApiData auctionResultApiData;

    public AuctionResultApiData getAuctionResultApiData() {
        return auctionResultApiData;
    }

    public void setAuctionResultApiData(AuctionResultApiData auctionResultApiData) {
        this.auctionResultApiData = auctionResultApiData;
    }
}

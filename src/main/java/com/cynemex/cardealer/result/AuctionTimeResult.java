/*
 * Result subtype binding "apiData" into AuctionTimeApiData, through which callers reach the event
 * list and count; null when "apiData" is missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AuctionTimeResult extends Result {
    @SerializedName("apiData")
    private AuctionTimeApiData auctionTimeApiData;

    public AuctionTimeApiData getAuctionTimeApiData() {
        return auctionTimeApiData;
    }

    public void setAuctionTimeApiData(AuctionTimeApiData auctionTimeApiData) {
        this.auctionTimeApiData = auctionTimeApiData;
    }
}

/*
 * Result subtype binding "apiData" into AuctionNumberApiData; getAuctionNumberApiData() is null if
 * the response has no "apiData".
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AuctionNumberResult extends Result {
    @SerializedName("apiData")
    private AuctionNumberApiData auctionNumberApiData;

    public AuctionNumberApiData getAuctionNumberApiData() {
        return auctionNumberApiData;
    }

    public void setAuctionNumberApiData(AuctionNumberApiData auctionNumberApiData) {
        this.auctionNumberApiData = auctionNumberApiData;
    }
}

/*
 * Result subtype whose "apiData" JSON object Gson binds into an AuctionApiData; the accessors only
 * store and return that reference.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AuctionResult extends Result  {
    @SerializedName("apiData")
    private AuctionApiData auctionApiData;

    public AuctionApiData getAuctionApiData() {
        return auctionApiData;
    }

    public void setAuctionApiData(AuctionApiData auctionApiData) {
        this.auctionApiData = auctionApiData;
    }
}

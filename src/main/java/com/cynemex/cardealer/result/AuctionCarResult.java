/*
 * Result subtype whose JSON "apiData" object Gson binds into AuctionCarApiData; the getter returns
 * null when that key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AuctionCarResult extends Result {
    @SerializedName("apiData")
    private AuctionCarApiData auctionCarApiData;

    public AuctionCarApiData getAuctionCarApiData() {
        return auctionCarApiData;
    }

    public void setAuctionCarApiData(AuctionCarApiData auctionCarApiData) {
        this.auctionCarApiData = auctionCarApiData;
    }
}

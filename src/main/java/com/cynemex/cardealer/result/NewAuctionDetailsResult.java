/*
 * Extends Result with the "apiData" object decoded as NewAuctionDetailsApiData, which is null when
 * the reply carries no such key.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class NewAuctionDetailsResult extends Result {
    @SerializedName("apiData")
    private NewAuctionDetailsApiData newAuctionDetailsApiData;

    public NewAuctionDetailsApiData getNewAuctionDetailsApiData() {
        return newAuctionDetailsApiData;
    }

    public void setNewAuctionDetailsApiData(NewAuctionDetailsApiData newAuctionDetailsApiData) {
        this.newAuctionDetailsApiData = newAuctionDetailsApiData;
    }
}

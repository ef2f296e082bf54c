/*
 * Result subtype whose "apiData" object Gson binds into BidDetailsApiData; the getter returns null
 * if the response lacks that key.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class BidDetailsResult extends Result {
    @SerializedName("apiData")
    private BidDetailsApiData bidDetailsApiData;

    public BidDetailsApiData getBidDetailsApiData() {
        return bidDetailsApiData;
    }

    public void setBidDetailsApiData(BidDetailsApiData bidDetailsApiData) {
        this.bidDetailsApiData = bidDetailsApiData;
    }
}

/*
 * Result subtype binding "apiData" into BuyerDetailsApiData, the first step on the path to the
 * appDealStafferInfo object.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class BuyerDetailsResult extends Result {
    @SerializedName("apiData")
    private BuyerDetailsApiData buyerDetailsApiData;

    public BuyerDetailsApiData getBuyerDetailsApiData() {
        return buyerDetailsApiData;
    }

    public void setBuyerDetailsApiData(BuyerDetailsApiData buyerDetailsApiData) {
        this.buyerDetailsApiData = buyerDetailsApiData;
    }
}

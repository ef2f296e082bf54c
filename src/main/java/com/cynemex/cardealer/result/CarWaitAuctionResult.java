/*
 * Response type that extends Result with the apiData payload mapped onto a CarWaitAuctionApiData.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CarWaitAuctionResult extends Result {

    /**
     * Null if apiData is absent; check it before reading carBaseInfosList.
     */
    @SerializedName("apiData")
    private CarWaitAuctionApiData carWaitAuctionApiData;

    public CarWaitAuctionApiData getCarWaitAuctionApiData() {
        return carWaitAuctionApiData;
    }

    public void setCarWaitAuctionApiData(CarWaitAuctionApiData carWaitAuctionApiData) {
        this.carWaitAuctionApiData = carWaitAuctionApiData;
    }
}

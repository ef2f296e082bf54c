/*
 * Gson wrapper that maps the response's "apiData" object onto CarAuctionApiData, alongside
 * whatever Result maps.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CarAuctionResult extends Result {

    /**
     * Null when the payload carries no apiData.
     */
    @SerializedName(value = "apiData")
    private CarAuctionApiData carAuctionApiData;

    public CarAuctionApiData getCarAuctionApiData() {
        return carAuctionApiData;
    }

    public void setCarAuctionApiData(CarAuctionApiData carAuctionApiData) {
        this.carAuctionApiData = carAuctionApiData;
    }
}

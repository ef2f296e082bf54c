/*
 * Gson wrapper that decodes a response's "apiData" object into CarAuctionInfoApiData, alongside
 * the fields Result maps.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CarAuctionInfoResult extends Result {

    /**
     * Stays null when apiData is absent or JSON null.
     */
    @SerializedName(value = "apiData")
    private CarAuctionInfoApiData carAuctionInfoApiData;

    public CarAuctionInfoApiData getCarAuctionInfoApiData() {
        return carAuctionInfoApiData;
    }

    public void setCarAuctionInfoApiData(CarAuctionInfoApiData carAuctionInfoApiData) {
        this.carAuctionInfoApiData = carAuctionInfoApiData;
    }
}

/*
 * Binds the "apiAuctionCar" JSON array into a list of CarAuction records; the list is null if the
 * key is missing and empty for [].
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarAuctionApiData {
    @SerializedName("apiAuctionCar")
    private List<CarAuction> carAuctionList;

    public List<CarAuction> getCarAuctionList() {
        return carAuctionList;
    }

    public void setCarAuctionList(List<CarAuction> carAuctionList) {
        this.carAuctionList = carAuctionList;
    }
}

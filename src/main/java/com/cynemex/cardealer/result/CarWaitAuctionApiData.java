/*
 * Holds the list read from the JSON key carBaseInfos, whose elements are MainAuctionBaseInfos
 * objects.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarWaitAuctionApiData {
    /**
     * Stays null rather than empty when the key is missing from the payload.
     */
    @SerializedName("carBaseInfos")
    private List<MainAuctionBaseInfos> carBaseInfosList;

    public List<MainAuctionBaseInfos> getCarBaseInfosList() {
        return carBaseInfosList;
    }

    public void setCarBaseInfosList(List<MainAuctionBaseInfos> carBaseInfosList) {
        this.carBaseInfosList = carBaseInfosList;
    }
}

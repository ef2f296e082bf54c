/*
 * Gson payload pairing a "total" count with the MainAuctionBaseInfos list read from
 * "auctionInfos". When the keys are absent, the list stays null and total stays 0. Nothing checks
 * total against the list size.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataAddCar {

    private int total;
    @SerializedName("auctionInfos")
    private List<MainAuctionBaseInfos> mainAuctionBaseInfosList;

    public List<MainAuctionBaseInfos> getMainAuctionBaseInfosList() {
        return mainAuctionBaseInfosList;
    }

    public void setMainAuctionBaseInfosList(List<MainAuctionBaseInfos> mainAuctionBaseInfosList) {
        this.mainAuctionBaseInfosList = mainAuctionBaseInfosList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

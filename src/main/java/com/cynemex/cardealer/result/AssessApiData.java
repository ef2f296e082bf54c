/*
 * Holds an assess apiData payload; Gson reads the carBaseInfo array into a list of
 * MainAuctionBaseInfos, leaving it null if the key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssessApiData {
    @SerializedName("carBaseInfo")
    private List<MainAuctionBaseInfos> mainAuctionBaseInfosList;

    public List<MainAuctionBaseInfos> getMainAuctionBaseInfosList() {
        return mainAuctionBaseInfosList;
    }

    public void setMainAuctionBaseInfosList(List<MainAuctionBaseInfos> mainAuctionBaseInfosList) {
        this.mainAuctionBaseInfosList = mainAuctionBaseInfosList;
    }
}

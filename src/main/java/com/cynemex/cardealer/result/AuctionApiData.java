/*
 * Reply holding an auctionDateCounts number plus the Auction list from the auctionList key, both
 * exposed read-only.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuctionApiData {
    private int auctionDateCounts;
    @SerializedName("auctionList")
    private List<Auction> auctionList;

    public int getAuctionDateCounts() {
        return auctionDateCounts;
    }

    public List<Auction> getAuctionList() {
        return auctionList;
    }
}

/*
 * Binds the "auctionEventInfo" array into AuctionTime items, together with an eventsNum count.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuctionTimeApiData {
    @SerializedName("auctionEventInfo")
    private List<AuctionTime> auctionTimeList;
    /**
     * Read independently of the list, so nothing keeps it equal to the list size; it stays 0 when
     * the key is absent.
     */
    private int eventsNum;

    public int getEventsNum() {
        return eventsNum;
    }

    public void setEventsNum(int eventsNum) {
        this.eventsNum = eventsNum;
    }

    public List<AuctionTime> getAuctionTimeList() {
        return auctionTimeList;
    }

    public void setAuctionTimeList(List<AuctionTime> auctionTimeList) {
        this.auctionTimeList = auctionTimeList;
    }
}

/*
 * One bid: an int auctionPrice, plus auctionTime, lianXiRenDianHua, source and userName strings,
 * all read-only. auctionTime stays a raw string, with no parsing here.
 */
package com.cynemex.cardealer.result;

public class BidDetails {
    private int auctionPrice;
    private String auctionTime;
    private String lianXiRenDianHua;
    private String source;
    private String userName;

    public int getAuctionPrice() {
        return auctionPrice;
    }

    public String getAuctionTime() {
        return auctionTime;
    }

    public String getLianXiRenDianHua() {
        return lianXiRenDianHua;
    }

    public String getSource() {
        return source;
    }

    public String getUserName() {
        return userName;
    }
}

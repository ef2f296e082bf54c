/*
 * Holds five auction values in a plain, mutable bean: each setter overwrites its field and each
 * getter returns it, with no checks.
 */
package com.cynemex.cardealer.result;

/**
 * Unlike AssessList, this class is not Serializable. Its strings start as null and total starts at
 * 0 until a setter runs.
 */
public class Auction {
    private String auctioncarid;
    private String auctiondate;
    private String basecarid;
    private String sourcearea;
    private int total;

    public String getAuctioncarid() {
        return auctioncarid;
    }

    public void setAuctioncarid(String auctioncarid) {
        this.auctioncarid = auctioncarid;
    }

    public String getAuctiondate() {
        return auctiondate;
    }

    public void setAuctiondate(String auctiondate) {
        this.auctiondate = auctiondate;
    }

    public String getBasecarid() {
        return basecarid;
    }

    public void setBasecarid(String basecarid) {
        this.basecarid = basecarid;
    }

    public String getSourcearea() {
        return sourcearea;
    }

    public void setSourcearea(String sourcearea) {
        this.sourcearea = sourcearea;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

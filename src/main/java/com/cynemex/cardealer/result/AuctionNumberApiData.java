/*
 * Holds an auction index and number. With no @SerializedName, Gson's default naming matches the
 * lowercase keys "auctionindex" and "auctionnumber", and a missing index stays 0.
 */
package com.cynemex.cardealer.result;

public class AuctionNumberApiData {
    private int auctionindex;
    private String auctionnumber;

    public int getAuctionindex() {
        return auctionindex;
    }

    public void setAuctionindex(int auctionindex) {
        this.auctionindex = auctionindex;
    }

    public String getAuctionnumber() {
        return auctionnumber;
    }

    public void setAuctionnumber(String auctionnumber) {
        this.auctionnumber = auctionnumber;
    }
}

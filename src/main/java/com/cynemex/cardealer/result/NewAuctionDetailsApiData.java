/*
 * Holds the "apiData" of an auction-details reply. It has one base-info object under "baseinfo",
 * the auction record under "auctioninfo", a detail object under "auctiondetail", and three ints,
 * bidmerchantnum, bidnum and sendtimes, read from keys of the same name. Here base info arrives as
 * a single object, while MainAuction receives its base infos as a list under "baseInfos". Any
 * missing key leaves its field null or 0.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class NewAuctionDetailsApiData {

    @SerializedName("baseinfo")
    private MainAuctionBaseInfos baseInfos;

    private int bidmerchantnum;
    private int bidnum;
    @SerializedName("auctioninfo")
    private MainAuction mainAuction;
    private int sendtimes;

    public MainAuctionBaseInfos getBaseInfos() {
        return baseInfos;
    }

    public void setBaseInfos(MainAuctionBaseInfos baseInfos) {
        this.baseInfos = baseInfos;
    }

    public int getBidmerchantnum() {
        return bidmerchantnum;
    }

    public void setBidmerchantnum(int bidmerchantnum) {
        this.bidmerchantnum = bidmerchantnum;
    }

    public int getSendtimes() {
        return sendtimes;
    }

    public void setSendtimes(int sendtimes) {
        this.sendtimes = sendtimes;
    }

    public int getBidnum() {
        return bidnum;
    }

    public void setBidnum(int bidnum) {
        this.bidnum = bidnum;
    }

    public MainAuction getMainAuction() {
        return mainAuction;
    }

    public void setMainAuction(MainAuction mainAuction) {
        this.mainAuction = mainAuction;
    }

    /**
     * Declared after the methods; field order has no effect on how Gson maps keys.
     */
    @SerializedName("auctiondetail")
    private AuctionDetail auctionDetail;

    public AuctionDetail getAuctionDetail() {
        return auctionDetail;
    }

    public void setAuctionDetail(AuctionDetail auctionDetail) {
        this.auctionDetail = auctionDetail;
    }
}

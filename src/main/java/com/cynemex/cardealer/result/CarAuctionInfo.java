/*
 * One auction entry with prices and counters as int and identifiers and times as String. It
 * implements Serializable, so an instance can be written with Java object serialization; every
 * field is a String or int, both serializable, and any added field must be too. JSON keys match
 * field names, and absent numeric keys stay 0.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

public class CarAuctionInfo implements Serializable{
    private String auctionCarId;
    private String auctionDate;
    /**
     * Numeric here, while AuctionNumberApiData holds the matching index under the lowercase key
     * "auctionindex"; this field binds only from "auctionIndex".
     */
    private int auctionIndex;
    private String auctionNum;
    private String createTime;
    /**
     * Prices are ints, so a JSON value with a fraction such as 1200.5, or one above
     * Integer.MAX_VALUE, makes Gson's int parsing throw instead of rounding or wrapping.
     */
    private int feePrice;
    private int finalPrice;
    /**
     * Times stay as text with no format enforced, as with startTime and createTime.
     */
    private String finalTime;
    /**
     * The meaning of each of these numeric codes is not defined in this class, and 0 is also what
     * a missing key yields, so a 0 does not prove the server sent it.
     */
    private int modstatus;
    private int pay;
    private int receipt;
    /**
     * Summing these ints, for example finalPrice plus feePrice plus servicePrice, happens in int
     * arithmetic, and a total above Integer.MAX_VALUE wraps to a negative number.
     */
    private int reservePrice;
    private int servicePrice;
    private String siteName;
    /**
     * Kept as a String, matching the sourceId string in AuctionSource.AuctionSourceBean, so ids
     * from both can be compared with equals.
     */
    private String sourceId;
    private int startPrice;
    private String startTime;
    /**
     * Defaults to 0 when absent, like the other int fields.
     */
    private int status;

    public String getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(String auctionCarId) {
        this.auctionCarId = auctionCarId;
    }

    public String getAuctionDate() {
        return auctionDate;
    }

    public void setAuctionDate(String auctionDate) {
        this.auctionDate = auctionDate;
    }

    public int getAuctionIndex() {
        return auctionIndex;
    }

    public void setAuctionIndex(int auctionIndex) {
        this.auctionIndex = auctionIndex;
    }

    public String getAuctionNum() {
        return auctionNum;
    }

    public void setAuctionNum(String auctionNum) {
        this.auctionNum = auctionNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFeePrice() {
        return feePrice;
    }

    public void setFeePrice(int feePrice) {
        this.feePrice = feePrice;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getFinalTime() {
        return finalTime;
    }

    public void setFinalTime(String finalTime) {
        this.finalTime = finalTime;
    }

    public int getModstatus() {
        return modstatus;
    }

    public void setModstatus(int modstatus) {
        this.modstatus = modstatus;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getReceipt() {
        return receipt;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }

    public int getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(int reservePrice) {
        this.reservePrice = reservePrice;
    }

    public int getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(int servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(int startPrice) {
        this.startPrice = startPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Holds one auction record that Gson decodes from JSON. It carries ids, dates, status codes,
 * several integer price amounts, a list of base-info entries and one site-info object, each
 * exposed through a plain getter and setter with no checks. Two keys are renamed on the way in:
 * "baseInfos" fills mainAuctionBaseInfosList and "siteInfo" fills mainAuctionSiteInfo. Every other
 * field takes the JSON key spelled like the field. Keys missing from the JSON leave their field at
 * the Java default, so int amounts read 0 and strings, the list and the site info read null.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MainAuction implements Serializable {

    private String auctionCarId;
    /**
     * Dates and times are kept as the raw strings received; nothing in this class parses them or
     * checks their format.
     */
    private String auctionDate;

    /**
     * finalStatus is a separate value from status, with its own accessors, and neither is derived
     * from the other.
     */
    private int finalStatus;

    public int getFinalStatus() {
        return finalStatus;
    }

    public void setFinalStatus(int finalStatus) {
        this.finalStatus = finalStatus;
    }

    private int auctionIndex;
    private String auctionNum;
    /**
     * Without this annotation Gson would look for a key named mainAuctionBaseInfosList, find none,
     * and leave the list null.
     */
    @SerializedName("baseInfos")
    private List<MainAuctionBaseInfos> mainAuctionBaseInfosList;
    private String createTime;
    /**
     * Amounts are plain ints with no unit conversion, and a missing key reads as 0, which looks
     * the same as a real zero amount.
     */
    private int feePrice;
    private int finalPrice;
    private String finalTime;
    /**
     * pay and receipt are stored exactly as sent, with no range check.
     */
    private int pay;
    private int receipt;
    private int reservePrice;
    private int servicePrice;
    /**
     * Filled from the "siteInfo" object. MainAuctionSiteInfo is also Serializable, so serializing
     * an auction with this field set does not fail on it.
     */
    @SerializedName("siteInfo")
    private MainAuctionSiteInfo mainAuctionSiteInfo;
    private String siteName;
    private String sourceId;
    private int startPrice;
    private String startTime;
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

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object; it is
     * null when the JSON had no "baseInfos" key.
     */
    public List<MainAuctionBaseInfos> getMainAuctionBaseInfosList() {
        return mainAuctionBaseInfosList;
    }

    /**
     * Stores the given reference as is, and null is accepted.
     */
    public void setMainAuctionBaseInfosList(List<MainAuctionBaseInfos> mainAuctionBaseInfosList) {
        this.mainAuctionBaseInfosList = mainAuctionBaseInfosList;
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

    public MainAuctionSiteInfo getMainAuctionSiteInfo() {
        return mainAuctionSiteInfo;
    }

    public void setMainAuctionSiteInfo(MainAuctionSiteInfo mainAuctionSiteInfo) {
        this.mainAuctionSiteInfo = mainAuctionSiteInfo;
    }

    @Override
    public String toString() {
        // Builds a one-line dump with strings in single quotes and numbers bare, so an
        // auctionCarId of A1 prints as auctionCarId='A1'. finalStatus is not part of this text.
        // Null fields print as null, and the site info prints as its class name and hash because
        // MainAuctionSiteInfo does not override toString.
        return "MainAuction{" +
                "auctionCarId='" + auctionCarId + '\'' +
                ", auctionDate='" + auctionDate + '\'' +
                ", auctionIndex=" + auctionIndex +
                ", auctionNum='" + auctionNum + '\'' +
                ", mainAuctionBaseInfosList=" + mainAuctionBaseInfosList +
                ", createTime='" + createTime + '\'' +
                ", feePrice=" + feePrice +
                ", finalPrice=" + finalPrice +
                ", finalTime='" + finalTime + '\'' +
                ", pay=" + pay +
                ", receipt=" + receipt +
                ", reservePrice=" + reservePrice +
                ", servicePrice=" + servicePrice +
                ", mainAuctionSiteInfo=" + mainAuctionSiteInfo +
                ", siteName='" + siteName + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", startPrice=" + startPrice +
                ", startTime='" + startTime + '\'' +
                ", status=" + status +
                '}';
    }
}

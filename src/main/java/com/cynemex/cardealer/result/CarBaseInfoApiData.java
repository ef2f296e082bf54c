/*
 * Serializable holder for the "apiData" object of CarBaseInfoResult. It bundles two int flags with
 * site, auction and base-info sub-objects, and Gson fills each of them by key. Java serialization
 * of an instance also serializes the three nested objects, so each of their types must be
 * Serializable too.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarBaseInfoApiData implements Serializable{

    /**
     * Int flags get 0 when the key is absent, so a missing deleteFlag or hasAuction reads the same
     * as an explicit 0.
     */
    private int deleteFlag;

    private int hasAuction;

    @SerializedName(value = "siteInfo")
    private SiteInfo siteInfo;

    @SerializedName(value = "carAuctionInfo")
    private CarAuctionInfo carAuctionInfo;

    /**
     * The JSON key carBaseInfo decodes into MainAuctionBaseInfos, not into a type named after the
     * key.
     */
    @SerializedName(value = "carBaseInfo")
    private MainAuctionBaseInfos carBaseInfo;

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getHasAuction() {
        return hasAuction;
    }

    public void setHasAuction(int hasAuction) {
        this.hasAuction = hasAuction;
    }

    public SiteInfo getSiteInfo() {
        return siteInfo;
    }

    public void setSiteInfo(SiteInfo siteInfo) {
        this.siteInfo = siteInfo;
    }

    public CarAuctionInfo getCarAuctionInfo() {
        return carAuctionInfo;
    }

    public void setCarAuctionInfo(CarAuctionInfo carAuctionInfo) {
        this.carAuctionInfo = carAuctionInfo;
    }

    public MainAuctionBaseInfos getCarBaseInfo() {
        return carBaseInfo;
    }

    public void setCarBaseInfo(MainAuctionBaseInfos carBaseInfo) {
        this.carBaseInfo = carBaseInfo;
    }
}

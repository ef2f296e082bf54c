/*
 * Payload that can carry a single MainAuction under "carAuctionInfo", a list of them under
 * "carAuctionInfoList", a "sourceAndDate" list, and auctionDate and sourceArea strings. Gson binds
 * fields by annotation or field name wherever they are declared, so sourceArea, declared after its
 * accessors, is still filled. Each field is null when its key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarAuctionInfoApiData {
    private String auctionDate;
    @SerializedName("carAuctionInfo")
    private MainAuction carAuctionInfo;
    @SerializedName("carAuctionInfoList")
    private List<MainAuction> carAuctionInfoList;

    public List<MainAuction> getCarAuctionInfoList() {
        return carAuctionInfoList;
    }

    @SerializedName("sourceAndDate")
    private List<SourceAndDate> sourceAndDateList;

    public List<SourceAndDate> getSourceAndDateList() {
        return sourceAndDateList;
    }

    public void setSourceAndDateList(List<SourceAndDate> sourceAndDateList) {
        this.sourceAndDateList = sourceAndDateList;
    }

    public void setCarAuctionInfoList(List<MainAuction> carAuctionInfoList) {
        this.carAuctionInfoList = carAuctionInfoList;
    }

    public String getSourceArea() {
        return sourceArea;
    }

    public void setSourceArea(String sourceArea) {
        this.sourceArea = sourceArea;
    }

    /**
     * Bound from the "sourceArea" key by field name; its position after the accessors has no
     * effect on parsing.
     */
    private String sourceArea;

    public String getAuctionDate() {
        return auctionDate;
    }

    public void setAuctionDate(String auctionDate) {
        this.auctionDate = auctionDate;
    }

    public MainAuction getCarAuctionInfo() {
        return carAuctionInfo;
    }

    public void setCarAuctionInfo(MainAuction carAuctionInfo) {
        this.carAuctionInfo = carAuctionInfo;
    }
}

/*
 * Binds two JSON arrays: "sourceAndDate" into SourceAndDate items and "auctioninfos" into
 * MainAuction items. The annotations, not the field names, fix the JSON keys, so renaming a field
 * is harmless but editing an annotation changes what gets bound.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuctionResultApiData {
    @SerializedName("sourceAndDate")
    private List<SourceAndDate> sourceAndDateList;
    /**
     * Filled separately from sourceAndDateList; nothing here ties their sizes or orders together.
     */
    @SerializedName("auctioninfos")
    private List<MainAuction> mainAuctionList;

    public List<SourceAndDate> getSourceAndDateList() {
        return sourceAndDateList;
    }

    public void setSourceAndDateList(List<SourceAndDate> sourceAndDateList) {
        this.sourceAndDateList = sourceAndDateList;
    }

    public List<MainAuction> getMainAuctionList() {
        return mainAuctionList;
    }

    public void setMainAuctionList(List<MainAuction> mainAuctionList) {
        this.mainAuctionList = mainAuctionList;
    }
}

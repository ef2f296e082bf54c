/*
 * Wraps the mainAuctionList array of a reply as MainAuction items; the getter returns null if
 * absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataMainAuction {
    @SerializedName("mainAuctionList")
    private List<MainAuction> mainAuctionList;

    public List<MainAuction> getMainAuctionList() {
        return mainAuctionList;
    }
}

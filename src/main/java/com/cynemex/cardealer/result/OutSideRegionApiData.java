/*
 * Splits the "apiData" payload into three Region lists, taken from the JSON keys "block_wg",
 * "block_ns" and "block_gj". Each getter hands back its list itself, or null when that key is
 * absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutSideRegionApiData {
    /**
     * These fields are package-private rather than private, so code in this package can read them
     * without the getters.
     */
    @SerializedName("block_wg")
    List<Region> wgRegionList;
    @SerializedName("block_ns")
    List<Region> nsRegionList;
    @SerializedName("block_gj")
    List<Region> gjRegionList;

    public List<Region> getWgRegionList() {
        return wgRegionList;
    }

    public void setWgRegionList(List<Region> wgRegionList) {
        this.wgRegionList = wgRegionList;
    }

    public List<Region> getNsRegionList() {
        return nsRegionList;
    }

    public void setNsRegionList(List<Region> nsRegionList) {
        this.nsRegionList = nsRegionList;
    }

    public List<Region> getGjRegionList() {
        return gjRegionList;
    }

    public void setGjRegionList(List<Region> gjRegionList) {
        this.gjRegionList = gjRegionList;
    }
}

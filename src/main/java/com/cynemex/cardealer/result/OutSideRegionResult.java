/*
 * Extends Result with the "apiData" object decoded as OutSideRegionApiData, through which callers
 * reach the three region lists.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class OutSideRegionResult extends Result {
    @SerializedName("apiData")
    private OutSideRegionApiData outSideRegionApiData;

    public OutSideRegionApiData getOutSideRegionApiData() {
        return outSideRegionApiData;
    }

    public void setOutSideRegionApiData(OutSideRegionApiData outSideRegionApiData) {
        this.outSideRegionApiData = outSideRegionApiData;
    }
}

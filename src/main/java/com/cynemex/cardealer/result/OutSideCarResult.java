/*
 * Extends Result with the "apiData" object decoded as OutSideCarApiData; the field is null when
 * the reply has no apiData key.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class OutSideCarResult extends Result {
    @SerializedName("apiData")
    private OutSideCarApiData outSideCarApiData;

    public OutSideCarApiData getOutSideCarApiData() {
        return outSideCarApiData;
    }

    public void setOutSideCarApiData(OutSideCarApiData outSideCarApiData) {
        this.outSideCarApiData = outSideCarApiData;
    }
}

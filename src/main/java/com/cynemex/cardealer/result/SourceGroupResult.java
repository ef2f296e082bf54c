/*
 * Response type extending Result whose "apiData" object Gson reads into SourceGroupApiData,
 * through which callers get the SourceGroup list.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class SourceGroupResult extends Result {

    @SerializedName("apiData")
    private SourceGroupApiData sourceGroupApiData;

    public SourceGroupApiData getSourceGroupApiData() {
        return sourceGroupApiData;
    }

    public void setSourceGroupApiData(SourceGroupApiData sourceGroupApiData) {
        this.sourceGroupApiData = sourceGroupApiData;
    }
}

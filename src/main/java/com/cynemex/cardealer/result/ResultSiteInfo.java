/*
 * Response whose apiData object fills an ApiDataSiteInfo, next to the inherited status fields.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ResultSiteInfo extends Result {


    @SerializedName("apiData")
    private ApiDataSiteInfo apiDataSiteInfo;

    public ApiDataSiteInfo getApiDataSiteInfo() {
        return apiDataSiteInfo;
    }

    public void setApiDataSiteInfo(ApiDataSiteInfo apiDataSiteInfo) {
        this.apiDataSiteInfo = apiDataSiteInfo;
    }

}

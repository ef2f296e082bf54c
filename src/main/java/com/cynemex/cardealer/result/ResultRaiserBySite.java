/*
 * Response whose apiData object is read into an ApiDataRaiserBySite. errorcode and resCode come
 * from the Result base.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ResultRaiserBySite extends Result {

    @SerializedName("apiData")
    private ApiDataRaiserBySite apiDataRaiserBySite;

    public ApiDataRaiserBySite getApiDataRaiserBySite() {
        return apiDataRaiserBySite;
    }

    public void setApiDataRaiserBySite(ApiDataRaiserBySite apiDataRaiserBySite) {
        this.apiDataRaiserBySite = apiDataRaiserBySite;
    }



}

/*
 * Response that maps apiData to an ApiDataDamageInform. The field stays null when the JSON has no
 * apiData key, so check it before use.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ResultDamageInform extends Result {
    @SerializedName("apiData")
    private ApiDataDamageInform apiDataDamageInform;


    public ApiDataDamageInform getApiDataDamageInform() {
        return apiDataDamageInform;
    }

    public void setApiDataDamageInform(ApiDataDamageInform apiDataDamageInform) {
        this.apiDataDamageInform = apiDataDamageInform;
    }
}

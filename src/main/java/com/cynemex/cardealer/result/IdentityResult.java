/*
 * Response wrapper that binds the "apiData" JSON key to an ApiDataIdentity field, which is left
 * null when that key is missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class IdentityResult extends Result{
    @SerializedName("apiData")
    private ApiDataIdentity apiData;

    public ApiDataIdentity getApiData() {
        return apiData;
    }

    public void setApiData(ApiDataIdentity apiData) {
        this.apiData = apiData;
    }
}

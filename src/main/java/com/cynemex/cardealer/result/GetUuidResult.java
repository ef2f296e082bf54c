/*
 * Response wrapper that binds the "apiData" JSON key to a GetUuid field, which is null if the key
 * is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class GetUuidResult extends Result{
    @SerializedName("apiData")
    private GetUuid getUuid;

    public GetUuid getGetUuid() {
        return getUuid;
    }

    public void setGetUuid(GetUuid getUuid) {
        this.getUuid = getUuid;
    }
}

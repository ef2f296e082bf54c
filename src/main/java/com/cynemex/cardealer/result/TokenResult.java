/*
 * Response type extending Result that maps the "apiData" object to TokenApiData through Gson.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class TokenResult extends Result {
    @SerializedName("apiData")
    private TokenApiData tokenApiData;

    public TokenApiData getTokenApiData() {
        return tokenApiData;
    }

    public void setTokenApiData(TokenApiData tokenApiData) {
        this.tokenApiData = tokenApiData;
    }
}

/*
 * Response wrapper that binds the "apiData" JSON key to a LoginApiData field, which is null when
 * that key is absent, so check it before reading the session id.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class LoginResult extends Result{
    @SerializedName("apiData")
    private LoginApiData loginApiData;

    public LoginApiData getLoginApiData() {
        return loginApiData;
    }

    public void setLoginApiData(LoginApiData loginApiData) {
        this.loginApiData = loginApiData;
    }
}

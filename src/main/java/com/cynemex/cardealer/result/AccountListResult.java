/*
 * Extends Result with the account-list payload, which Gson fills from the response's "apiData"
 * object; when that key is absent the getter returns null.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AccountListResult extends Result {
    @SerializedName("apiData")
    private AccountListApiData accountListApiData;

    public AccountListApiData getAccountListApiData() {
        return accountListApiData;
    }

    public void setAccountListApiData(AccountListApiData accountListApiData) {
        this.accountListApiData = accountListApiData;
    }
}

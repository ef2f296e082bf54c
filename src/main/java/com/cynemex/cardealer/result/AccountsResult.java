/*
 * Extends Result with an AccountsApiData payload that Gson binds from the response's "apiData"
 * key; the getter yields null if that key is missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AccountsResult extends Result {

    @SerializedName("apiData")
    private AccountsApiData accountsApiData;

    public AccountsApiData getAccountsApiData() {
        return accountsApiData;
    }

    public void setAccountsApiData(AccountsApiData accountsApiData) {
        this.accountsApiData = accountsApiData;
    }
}

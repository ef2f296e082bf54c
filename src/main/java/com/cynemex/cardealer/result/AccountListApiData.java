/*
 * Gson payload for an account listing: a count read from "accountsnum" and the AccountList objects
 * from the "accounts" array. The list is null when that key is absent, and nothing links the count
 * to the list size.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountListApiData {
    private int accountsnum;
    @SerializedName("accounts")
    private List<AccountList> accountListList;

    public int getAccountsnum() {
        return accountsnum;
    }

    public void setAccountsnum(int accountsnum) {
        this.accountsnum = accountsnum;
    }

    public List<AccountList> getAccountListList() {
        return accountListList;
    }

    public void setAccountListList(List<AccountList> accountListList) {
        this.accountListList = accountListList;
    }
}

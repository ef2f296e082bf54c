/*
 * Reply wrapper holding the Accounts list under the JSON key accountsList; the list is null when
 * the key is missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountsApiData {
    @SerializedName("accountsList")
    private List<Accounts> accountsList;

    public List<Accounts> getAccountsList() {
        return accountsList;
    }
}

/*
 * Response type that extends Result with the apiData payload mapped onto a DamageDesApiData.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class DamageDesResult extends Result {
    /**
     * Null when apiData is absent; guard before reading the damage list.
     */
    @SerializedName("apiData")
    private DamageDesApiData damageDesApiData;

    public DamageDesApiData getDamageDesApiData() {
        return damageDesApiData;
    }

    public void setDamageDesApiData(DamageDesApiData damageDesApiData) {
        this.damageDesApiData = damageDesApiData;
    }
}

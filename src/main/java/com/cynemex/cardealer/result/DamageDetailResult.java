/*
 * Response type that adds a DamageDetailApiData payload, read from the "apiData" JSON key, to what
 * Result declares.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class DamageDetailResult extends Result{
    /**
     * Left null when the response has no "apiData" key.
     */
    @SerializedName("apiData")
    private DamageDetailApiData damageDetailApiData;

    public DamageDetailApiData getDamageDetailApiData() {
        return damageDetailApiData;
    }

    public void setDamageDetailApiData(DamageDetailApiData damageDetailApiData) {
        this.damageDetailApiData = damageDetailApiData;
    }
}

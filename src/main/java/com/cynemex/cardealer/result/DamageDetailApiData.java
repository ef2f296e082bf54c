/*
 * Wraps the list bound to the JSON key damage_Details, whose elements are DamageDetail objects.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DamageDetailApiData {
    /**
     * The underscore key differs from the field name; the list stays null when the key is absent.
     */
    @SerializedName("damage_Details")
    private List<DamageDetail> damageDetailList;

    public List<DamageDetail> getDamageDetailList() {
        return damageDetailList;
    }

    public void setDamageDetailList(List<DamageDetail> damageDetailList) {
        this.damageDetailList = damageDetailList;
    }
}

/*
 * Wraps the list bound to the JSON key damage, whose elements are DamageDes objects.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DamageDesApiData {
    /**
     * Null, not empty, when the key is missing, so iterate only after a null check.
     */
    @SerializedName("damage")
    private List<DamageDes> damageDesList;

    public List<DamageDes> getDamageDesList() {
        return damageDesList;
    }

    public void setDamageDesList(List<DamageDes> damageDesList) {
        this.damageDesList = damageDesList;
    }
}

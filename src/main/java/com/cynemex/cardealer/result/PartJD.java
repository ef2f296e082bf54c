/*
 * Pairs one Part with its damage entries, read from the keys part and part_Damage.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartJD {

    /**
     * Here key part names a single object. PartDamageApiData uses the same key for the outer array
     * one level up.
     */
    @SerializedName("part")
    private Part part;
    @SerializedName("part_Damage")
    private List<PartDamage> partDamageList;

    public Part getPart() {
        return part;
    }

    public void setPart(Part part) {
        this.part = part;
    }

    public List<PartDamage> getPartDamageList() {
        return partDamageList;
    }

    public void setPartDamageList(List<PartDamage> partDamageList) {
        this.partDamageList = partDamageList;
    }
}

/*
 * Wraps the apiData payload of PartDamageResult.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartDamageApiData {
    /**
     * The JSON array under key part becomes this list. It stays null when the key is missing.
     */
    @SerializedName("part")
    private List<PartJD> partJDList;

    public List<PartJD> getPartJDList() {
        return partJDList;
    }

    public void setPartJDList(List<PartJD> partJDList) {
        this.partJDList = partJDList;
    }
}

/*
 * Wraps the outSideCarList array as OutSideCar items; the list is null if the key is missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutSideCarApiData {
    @SerializedName("outSideCarList")
    private List<OutSideCar> outSideCarList;

    public List<OutSideCar> getOutSideCarList() {
        return outSideCarList;
    }
}

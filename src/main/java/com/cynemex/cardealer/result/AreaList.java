/*
 * Maps the areaList key to Area items, each linked to its City by cityID.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top level of assets/area.json.
 */
public class AreaList {
    @SerializedName("areaList")
    private List<Area> areaList;

    public List<Area> getAreaList() {
        return areaList;
    }
}

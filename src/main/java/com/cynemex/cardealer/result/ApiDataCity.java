/*
 * Gson payload exposing the "citys" array as ProvinceCity entries; the getter returns null if that
 * key was missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataCity {

    @SerializedName("citys")
    private List<ProvinceCity> cityList;

    public List<ProvinceCity> getCityList() {
        return cityList;
    }

    public void setCityList(List<ProvinceCity> cityList) {
        this.cityList = cityList;
    }
}

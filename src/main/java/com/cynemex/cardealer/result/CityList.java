/*
 * Maps the cityList key to a list of City items, which is null if the key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top level of assets/city.json.
 */
public class CityList {
    @SerializedName("cityList")
    private List<City> cityList;

    public List<City> getCityList() {
        return cityList;
    }
}

/*
 * Wraps the provinceList array of a reply as Province items; the list is null if the key is
 * missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataProvince {
    @SerializedName("provinceList")
    private List<Province> provinceList;

    public List<Province> getProvinceList() {
        return provinceList;
    }
}

/*
 * Wraps the brandsList array as Brands items; the getter returns null when the key is missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandsApiData {
    @SerializedName("brandsList")
    private List<Brands> brandsList;

    public List<Brands> getBrandsList() {
        return brandsList;
    }
}

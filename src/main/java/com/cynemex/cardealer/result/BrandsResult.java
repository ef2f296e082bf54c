/*
 * Result subtype binding the "apiData" JSON object into BrandsApiData, exposed through a plain
 * getter and setter.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class BrandsResult extends Result {
    @SerializedName("apiData")
    private BrandsApiData brandsApiData;

    public BrandsApiData getBrandsApiData() {
        return brandsApiData;
    }

    public void setBrandsApiData(BrandsApiData brandsApiData) {
        this.brandsApiData = brandsApiData;
    }
}

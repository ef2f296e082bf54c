/*
 * Gson payload exposing the "brands" array as a list of CarBrands; the list is null when the
 * response has no such key.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataCarBrands {

    @SerializedName("brands")
    private List<CarBrands> carBrandsList;

    public List<CarBrands> getCarBrandsList() {
        return carBrandsList;
    }

    public void setCarBrandsList(List<CarBrands> carBrandsList) {
        this.carBrandsList = carBrandsList;
    }


}

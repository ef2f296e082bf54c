/*
 * Gson payload whose carBrandsList field holds CarType entries read from the "series" array; it is
 * null when that key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataCarType {

    @SerializedName("series")
    private List<CarType> carBrandsList;

    public List<CarType> getCarBrandsList() {
        return carBrandsList;
    }

    public void setCarBrandsList(List<CarType> carBrandsList) {
        this.carBrandsList = carBrandsList;
    }


}

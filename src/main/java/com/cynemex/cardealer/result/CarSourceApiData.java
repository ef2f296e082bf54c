/*
 * Holds a shop count and the list that Gson reads from the "shops" array into CarSource objects.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarSourceApiData {

    /**
     * Read from its own key rather than computed from the list, so it can differ from
     * carSourcesList.size(); it is 0 when absent.
     */
    private int siteshopsnums;

    @SerializedName(value = "shops")
    private List<CarSource> carSourcesList;

    public int getSiteshopsnums() {
        return siteshopsnums;
    }

    public void setSiteshopsnums(int siteshopsnums) {
        this.siteshopsnums = siteshopsnums;
    }

    public List<CarSource> getCarSourcesList() {
        return carSourcesList;
    }

    public void setCarSourcesList(List<CarSource> carSourcesList) {
        this.carSourcesList = carSourcesList;
    }
}

/*
 * Extends Result with a typed payload, mapping the JSON "apiData" object onto a ManagerApiData;
 * the payload is null when that key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ManagerResult extends Result {

    @SerializedName("apiData")
    private ManagerApiData managerApiData;

    public ManagerApiData getManagerApiData() {
        return managerApiData;
    }

    public void setManagerApiData(ManagerApiData managerApiData) {
        this.managerApiData = managerApiData;
    }
}

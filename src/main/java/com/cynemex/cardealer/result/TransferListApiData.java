/*
 * Gson holder mapping the "confirmedcarDeals" JSON array to a list of CarDealInfoN; the list stays
 * null when the key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransferListApiData {
    @SerializedName("confirmedcarDeals")
    private List<CarDealInfoN> carDealInfoYList;

    public List<CarDealInfoN> getCarDealInfoYList() {
        return carDealInfoYList;
    }

    public void setCarDealInfoYList(List<CarDealInfoN> carDealInfoYList) {
        this.carDealInfoYList = carDealInfoYList;
    }
}

/*
 * Gson binding for a payload holding two lists, read from the JSON keys "carDealInfoN" and
 * "carDealInfoY". Both lists use CarDealInfoN as their element type, so entries under either key
 * bind to the same fields.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuctionCarApiData {
    @SerializedName("carDealInfoN")
    private List<CarDealInfoN> carDealInfoNList;
    /**
     * Bound independently of the "carDealInfoN" list; either one is null if its key is missing
     * from the response.
     */
    @SerializedName("carDealInfoY")
    private List<CarDealInfoN> carDealInfoYList;

    public List<CarDealInfoN> getCarDealInfoYList() {
        return carDealInfoYList;
    }

    public void setCarDealInfoYList(List<CarDealInfoN> carDealInfoYList) {
        this.carDealInfoYList = carDealInfoYList;
    }

    public List<CarDealInfoN> getCarDealInfoNList() {
        return carDealInfoNList;
    }

    public void setCarDealInfoNList(List<CarDealInfoN> carDealInfoNList) {
        this.carDealInfoNList = carDealInfoNList;
    }
}

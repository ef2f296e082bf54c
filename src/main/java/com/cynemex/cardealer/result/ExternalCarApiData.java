/*
 * Payload that holds a car list under "apiAuctionCarList" and a single car under "apiAuctionCar".
 * Any key missing from the response leaves its field null.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExternalCarApiData {
    /**
     * Null rather than empty when the key is missing.
     */
    @SerializedName("apiAuctionCarList")
    private List<ExternalCar> externalCarList;
    @SerializedName("apiAuctionCar")
    private ExternalCar externalCar;

    public List<ExternalCar> getExternalCarList() {
        return externalCarList;
    }

    public void setExternalCarList(List<ExternalCar> externalCarList) {
        this.externalCarList = externalCarList;
    }

    public ExternalCar getExternalCar() {
        return externalCar;
    }

    public void setExternalCar(ExternalCar externalCar) {
        this.externalCar = externalCar;
    }
}

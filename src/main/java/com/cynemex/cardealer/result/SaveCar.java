/*
 * Carries the auctionCarId string read from a save response's apiData.
 */
package com.cynemex.cardealer.result;

public class SaveCar {
    private String auctionCarId;

    public String getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(String auctionCarId) {
        this.auctionCarId = auctionCarId;
    }
}

/*
 * Response that maps apiData straight to SaveCar, so the car id sits one level below the status
 * fields.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class SaveCarResult extends Result {
    @SerializedName("apiData")
    private SaveCar saveCar;

    public SaveCar getSaveCar() {
        return saveCar;
    }

    public void setSaveCar(SaveCar saveCar) {
        this.saveCar = saveCar;
    }
}

/*
 * Gson target whose single field is filled from the "carTransferInfo" key by field-name matching;
 * it is null when the key is absent.
 */
package com.cynemex.cardealer.result;

public class CarTransferInfoApiData {

    private CarTransferInfo carTransferInfo;

    public CarTransferInfo getCarTransferInfo() {
        return carTransferInfo;
    }

    public void setCarTransferInfo(CarTransferInfo carTransferInfo) {
        this.carTransferInfo = carTransferInfo;
    }
}

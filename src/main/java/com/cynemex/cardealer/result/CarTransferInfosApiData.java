/*
 * Wraps the list bound to the JSON key carTransferInfos; the @SerializedName annotation, not the
 * field name, selects that key.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarTransferInfosApiData {
    /**
     * Elements are CarTransferInfo, a separate type from CarTransferInfos; the list stays null
     * when the key is absent.
     */
    @SerializedName("carTransferInfos")
    private List<CarTransferInfo> carTransferInfoList;

    public List<CarTransferInfo> getCarTransferInfoList() {
        return carTransferInfoList;
    }

    public void setCarTransferInfoList(List<CarTransferInfo> carTransferInfoList) {
        this.carTransferInfoList = carTransferInfoList;
    }
}

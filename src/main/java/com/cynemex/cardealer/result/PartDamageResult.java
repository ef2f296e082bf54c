/*
 * Response for part damage data. It keeps errorcode and resCode from Result and maps the JSON
 * object apiData into a PartDamageApiData.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class PartDamageResult extends Result {
    @SerializedName("apiData")
    private PartDamageApiData partDamageApiData;

    public PartDamageApiData getPartDamageApiData() {
        return partDamageApiData;
    }

    public void setPartDamageApiData(PartDamageApiData partDamageApiData) {
        this.partDamageApiData = partDamageApiData;
    }
}

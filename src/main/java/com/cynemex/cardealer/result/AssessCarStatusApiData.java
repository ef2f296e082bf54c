/*
 * Carries the list under the JSON key vehicle_Data, mapped to assessCarStatusList; Gson matches
 * keys exactly, so the underscore and capital D must match.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssessCarStatusApiData {
    @SerializedName("vehicle_Data")
    private List<AssessCarStatus> assessCarStatusList;

    public List<AssessCarStatus> getAssessCarStatusList() {
        return assessCarStatusList;
    }

    public void setAssessCarStatusList(List<AssessCarStatus> assessCarStatusList) {
        this.assessCarStatusList = assessCarStatusList;
    }
}

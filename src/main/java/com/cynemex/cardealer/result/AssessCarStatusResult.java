/*
 * Response wrapper for car status data: reaching the list means calling getAssessCarStatusApiData
 * then getAssessCarStatusList, and either may return null.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AssessCarStatusResult extends Result {
    @SerializedName("apiData")
    private AssessCarStatusApiData assessCarStatusApiData;

    public AssessCarStatusApiData getAssessCarStatusApiData() {
        return assessCarStatusApiData;
    }

    public void setAssessCarStatusApiData(AssessCarStatusApiData assessCarStatusApiData) {
        this.assessCarStatusApiData = assessCarStatusApiData;
    }
}

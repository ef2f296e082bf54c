/*
 * Response wrapper whose apiData object Gson reads into AssessApiData, alongside the fields
 * inherited from Result.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class AssessCarResult extends Result {
    @SerializedName("apiData")
    private AssessApiData assessApiData;

    public AssessApiData getAssessApiData() {
        return assessApiData;
    }

    public void setAssessApiData(AssessApiData assessApiData) {
        this.assessApiData = assessApiData;
    }
}

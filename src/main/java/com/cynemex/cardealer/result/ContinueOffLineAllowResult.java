/*
 * Response type that extends Result with the apiData payload mapped onto a
 * ContinueOffLineAllowApiData.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ContinueOffLineAllowResult extends Result {
    /**
     * Null when apiData is missing; the five int values are only reachable through this object.
     */
    @SerializedName("apiData")
    private ContinueOffLineAllowApiData continueOffLineAllowApiData;

    public ContinueOffLineAllowApiData getContinueOffLineAllowApiData() {
        return continueOffLineAllowApiData;
    }

    public void setContinueOffLineAllowApiData(ContinueOffLineAllowApiData continueOffLineAllowApiData) {
        this.continueOffLineAllowApiData = continueOffLineAllowApiData;
    }
}

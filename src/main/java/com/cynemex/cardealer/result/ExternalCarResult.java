/*
 * Response wrapper that reads an ExternalCarApiData from the "apiData" key, in addition to what
 * the Result type declares.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

//结果类
public class ExternalCarResult extends Result{
    /**
     * Null when "apiData" is absent.
     */
    @SerializedName("apiData")
    private ExternalCarApiData externalCarApiData;

    public ExternalCarApiData getExternalCarApiData() {
        return externalCarApiData;
    }

    public void setExternalCarApiData(ExternalCarApiData externalCarApiData) {
        this.externalCarApiData = externalCarApiData;
    }
}

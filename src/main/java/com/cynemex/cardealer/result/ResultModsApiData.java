/*
 * Holds the apiData payload of ResultModsResult.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultModsApiData {
    /**
     * The JSON array under resultmods becomes this list of ResultMods. It stays null when the key
     * is missing.
     */
    @SerializedName("resultmods")
    private List<ResultMods> resultModsList;

    public List<ResultMods> getResultModsList() {
        return resultModsList;
    }

    public void setResultModsList(List<ResultMods> resultModsList) {
        this.resultModsList = resultModsList;
    }
}

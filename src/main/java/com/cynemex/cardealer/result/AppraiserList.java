/*
 * One element of the appraiserList array, pairing a sourceArea string with the nested managerList
 * array, which Gson reads into ManagerList objects.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppraiserList {
    /**
     * The field name differs from the JSON key, so the annotation alone links them.
     */
    @SerializedName("managerList")
    private List<ManagerList> managerListList;
    private String sourceArea;

    public List<ManagerList> getManagerListList() {
        return managerListList;
    }

    public void setManagerListList(List<ManagerList> managerListList) {
        this.managerListList = managerListList;
    }

    public String getSourceArea() {
        return sourceArea;
    }

    public void setSourceArea(String sourceArea) {
        this.sourceArea = sourceArea;
    }
}

/*
 * Gson payload for the "raisers" array of RaiserBySite entries, whose getter substitutes an empty
 * list for a missing one.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApiDataRaiserBySite {

    @SerializedName("raisers")
    private List<RaiserBySite> raiserBySiteList;

    public List<RaiserBySite> getRaiserBySiteList() {
        // The empty list is not stored back, so items added to it are lost and each call returns a
        // new list while the field stays null.
        if(raiserBySiteList==null){
            return new ArrayList<>();
        }
        return raiserBySiteList;
    }

    public void setRaiserBySiteList(List<RaiserBySite> raiserBySiteList) {
        this.raiserBySiteList = raiserBySiteList;
    }
}

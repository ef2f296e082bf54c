/*
 * Gson target for an appraiser apiData payload: the JSON array under the key appraiserList becomes
 * a list of AppraiserList entries, null when absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppraiserApiData {
    @SerializedName("appraiserList")
    private List<AppraiserList> appraiserListList;

    public List<AppraiserList> getAppraiserListList() {
        return appraiserListList;
    }

    public void setAppraiserListList(List<AppraiserList> appraiserListList) {
        this.appraiserListList = appraiserListList;
    }
}

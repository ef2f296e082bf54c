/*
 * Maps the JSON array "siteShopInfos" onto a list of MyCarSource entries; the getter returns that
 * list itself, or null when the key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyCarSourceApiData {
    @SerializedName("siteShopInfos")
    private List<MyCarSource> myCarSourceList;

    public List<MyCarSource> getMyCarSourceList() {
        return myCarSourceList;
    }

    public void setMyCarSourceList(List<MyCarSource> myCarSourceList) {
        this.myCarSourceList = myCarSourceList;
    }
}

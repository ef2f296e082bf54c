/*
 * Gson payload with two Shops lists, one from "shops" and one from "siteShops". They are filled
 * independently, so a response carrying only one key leaves the other null.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataShops {

    @SerializedName("shops")
    private List<Shops> shopsList;
    @SerializedName("siteShops")
    private List<Shops> siteShopsList;

    public List<Shops> getShopsList() {
        return shopsList;
    }

    public void setShopsList(List<Shops> shopsList) {
        this.shopsList = shopsList;
    }

    public List<Shops> getSiteShopsList() {
        return siteShopsList;
    }

    public void setSiteShopsList(List<Shops> siteShopsList) {
        this.siteShopsList = siteShopsList;
    }
}

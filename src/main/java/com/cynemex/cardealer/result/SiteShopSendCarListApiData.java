/*
 * Gson holder for the "siteshopsendcarlist" array, mapped element by element into
 * SiteShopSendCarList rows; the list is null, not empty, when the key is missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteShopSendCarListApiData {
    @SerializedName("siteshopsendcarlist")
    private List<SiteShopSendCarList> siteShopSendCarLists;

    public List<SiteShopSendCarList> getSiteShopSendCarLists() {
        return siteShopSendCarLists;
    }

    public void setSiteShopSendCarLists(List<SiteShopSendCarList> siteShopSendCarLists) {
        this.siteShopSendCarLists = siteShopSendCarLists;
    }
}

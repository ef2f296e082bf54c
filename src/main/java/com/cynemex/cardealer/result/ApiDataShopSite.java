/*
 * Gson payload with two independent ShopSite lists, from the "siteInfos" and "siteInfoList" keys.
 * Either is null when its key is absent, and nothing merges or compares them.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataShopSite {

    @SerializedName("siteInfos")
    private List<ShopSite> shopSiteList;
    @SerializedName("siteInfoList")
    private List<ShopSite> siteInfoList;

    public List<ShopSite> getShopSiteList() {
        return shopSiteList;
    }

    public void setShopSiteList(List<ShopSite> shopSiteList) {
        this.shopSiteList = shopSiteList;
    }

    public List<ShopSite> getSiteInfoList() {
        return siteInfoList;
    }

    public void setSiteInfoList(List<ShopSite> siteInfoList) {
        this.siteInfoList = siteInfoList;
    }
}

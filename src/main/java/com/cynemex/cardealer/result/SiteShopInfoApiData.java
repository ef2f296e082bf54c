/*
 * Gson holder for the "siteshopinfo" JSON object, read into a single SiteShopInfo rather than a
 * list; it is null when the key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class SiteShopInfoApiData {
    @SerializedName("siteshopinfo")
    private SiteShopInfo siteShopInfo;

    public SiteShopInfo getSiteShopInfo() {
        return siteShopInfo;
    }

    public void setSiteShopInfo(SiteShopInfo siteShopInfo) {
        this.siteShopInfo = siteShopInfo;
    }
}

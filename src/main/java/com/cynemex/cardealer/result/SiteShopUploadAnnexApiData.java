/*
 * Gson holder for the single "siteshopuploadannex" object, read into one SiteShopUploadAnnex,
 * which is null when that key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class SiteShopUploadAnnexApiData {
    @SerializedName("siteshopuploadannex")
    private SiteShopUploadAnnex siteShopUploadAnnex;

    public SiteShopUploadAnnex getSiteShopUploadAnnex() {
        return siteShopUploadAnnex;
    }

    public void setSiteShopUploadAnnex(SiteShopUploadAnnex siteShopUploadAnnex) {
        this.siteShopUploadAnnex = siteShopUploadAnnex;
    }
}

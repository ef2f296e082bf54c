/*
 * Response type extending Result. Gson fills its "apiData" object into SiteShopUploadAnnexApiData,
 * which is the path by which callers reach the SiteShopUploadAnnex record.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class SiteShopUploadAnnexResult extends Result {
    @SerializedName("apiData")
    private SiteShopUploadAnnexApiData siteShopUploadAnnexApiData;

    public SiteShopUploadAnnexApiData getSiteShopUploadAnnexApiData() {
        return siteShopUploadAnnexApiData;
    }

    public void setSiteShopUploadAnnexApiData(SiteShopUploadAnnexApiData siteShopUploadAnnexApiData) {
        this.siteShopUploadAnnexApiData = siteShopUploadAnnexApiData;
    }
}

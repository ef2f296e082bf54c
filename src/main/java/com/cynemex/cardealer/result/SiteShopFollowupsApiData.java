/*
 * Gson binding for the JSON object under the "siteshopfollowups" key: the array is read into a
 * list of SiteShopFollowups, reached from SiteShopFollowupsResult through its apiData field.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteShopFollowupsApiData {
    @SerializedName("siteshopfollowups")
    private List<SiteShopFollowups> siteShopFollowupsList;

    public List<SiteShopFollowups> getSiteShopFollowupsList() {
        return siteShopFollowupsList;
    }

    public void setSiteShopFollowupsList(List<SiteShopFollowups> siteShopFollowupsList) {
        this.siteShopFollowupsList = siteShopFollowupsList;
    }
}

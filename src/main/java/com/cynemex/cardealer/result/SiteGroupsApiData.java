/*
 * Holds the apiData payload of SiteGroupsResult.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteGroupsApiData {
    /**
     * The JSON array under sitegroups becomes this list of SiteGroups. It is null when the key is
     * missing.
     */
    @SerializedName("sitegroups")
    private List<SiteGroups> siteGroupsList;

    public List<SiteGroups> getSiteGroupsList() {
        return siteGroupsList;
    }

    public void setSiteGroupsList(List<SiteGroups> siteGroupsList) {
        this.siteGroupsList = siteGroupsList;
    }
}

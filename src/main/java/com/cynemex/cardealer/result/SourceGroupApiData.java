/*
 * Gson holder that maps the "groups" JSON array to a list of SourceGroup, null when the key is
 * absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SourceGroupApiData {
    @SerializedName("groups")
    private List<SourceGroup> sourceGroupList;

    public List<SourceGroup> getSourceGroupList() {
        return sourceGroupList;
    }

    public void setSourceGroupList(List<SourceGroup> sourceGroupList) {
        this.sourceGroupList = sourceGroupList;
    }
}

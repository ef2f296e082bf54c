/*
 * Follow-up record read from JSON: creation time, info text, type and location as unparsed
 * strings, plus a list of image strings. Serializable, so a whole record can be passed between
 * components.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SiteShopFollowups implements Serializable {
    private String createtime;
    private String followinfo;
    private String followtype;
    /**
     * Gson fills this list from the key of the same name; a missing key leaves it null rather than
     * an empty list.
     */
    @SerializedName("followupimage")
    private List<String> followupimage;
    private String location;

    public String getCreatetime() {
        return createtime;
    }

    public String getFollowinfo() {
        return followinfo;
    }

    public String getFollowtype() {
        return followtype;
    }

    public List<String> getFollowupimage() {
        return followupimage;
    }

    public String getLocation() {
        return location;
    }
}

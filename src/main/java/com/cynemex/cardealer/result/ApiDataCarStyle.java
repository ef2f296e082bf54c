/*
 * Wraps the carStyleList array of a reply as CarStyle items; the getter returns null when the key
 * is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataCarStyle {
    @SerializedName("carStyleList")
    private List<CarStyle> carStyleList;

    public List<CarStyle> getCarStyleList() {
        return carStyleList;
    }
}

/*
 * Wraps the colors array of a reply as plain strings; null when the key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarColorApiData {
    @SerializedName("colors")
    private List<String> colors;

    public List<String> getColors() {
        return colors;
    }
}

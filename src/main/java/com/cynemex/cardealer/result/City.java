/*
 * A city's cityID and name; Area rows point back to it by cityID.
 */
package com.cynemex.cardealer.result;

public class City {
    private int cityID;
    private String name;

    public int getCityID() {
        return cityID;
    }

    public String getName() {
        return name;
    }
}

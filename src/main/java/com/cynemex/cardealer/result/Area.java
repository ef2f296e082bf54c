package com.cynemex.cardealer.result;

/**
 * An area of a city; cityID is the id of the City it belongs to.
 */
public class Area {
    private int cityID;
    private String name;

    public int getCityID() {
        return cityID;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds one city_name string, read-only through getCity_name.
 */
package com.cynemex.cardealer.result;

public class ProvinceCity {
    private String city_name;

    public String getCity_name() {
        return city_name;
    }
}

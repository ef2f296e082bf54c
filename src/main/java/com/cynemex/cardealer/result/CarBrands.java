/*
 * Brand entry with id, name and an initial string, which is kept as given with no check here.
 */
package com.cynemex.cardealer.result;

public class CarBrands {
    private int brand_id;
    private String brand_name;
    private String initial;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getInitial() {
        return initial;
    }
}

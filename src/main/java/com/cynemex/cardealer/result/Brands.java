/*
 * A brand as its int brand_id and brand_name, both read-only.
 */
package com.cynemex.cardealer.result;

public class Brands {
    private int brand_id;
    private String brand_name;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }
}

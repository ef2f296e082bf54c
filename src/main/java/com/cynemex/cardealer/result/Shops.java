/*
 * Holds a shop's id, name and source; there are no setters, so the fields can only be set
 * reflectively.
 */
package com.cynemex.cardealer.result;

public class Shops {
    private int id;
    private String shopName;
    private String source;

    public int getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSource() {
        return source;
    }
}

/*
 * A series as its int series_id and series_name, both read-only.
 */
package com.cynemex.cardealer.result;

public class CarType {
    private int series_id;
    private String series_name;

    public int getSeries_id() {
        return series_id;
    }

    public String getSeries_name() {
        return series_name;
    }
}

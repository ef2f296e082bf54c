/*
 * Holds the single uuid string of a reply, exposed read-only.
 */
package com.cynemex.cardealer.result;

public class GetUuid {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}

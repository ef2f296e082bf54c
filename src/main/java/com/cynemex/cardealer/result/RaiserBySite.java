/*
 * Holds accountUser and an int managerId, both exposed read-only.
 */
package com.cynemex.cardealer.result;

public class RaiserBySite {
    private String accountUser;
    private int managerId;

    public String getAccountUser() {
        return accountUser;
    }

    public int getManagerId() {
        return managerId;
    }
}

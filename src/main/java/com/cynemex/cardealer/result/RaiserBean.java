/*
 * Holds accountUser, an int managerId and a user string, all read-only, with no logic.
 */
package com.cynemex.cardealer.result;

public class RaiserBean {
    private String accountUser;
    private int managerId;
    private String user;

    public String getAccountUser() {
        return accountUser;
    }

    public int getManagerId() {
        return managerId;
    }

    public String getUser() {
        return user;
    }
}

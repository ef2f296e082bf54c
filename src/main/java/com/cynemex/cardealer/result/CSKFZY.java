/*
 * Holds accountUser, an int managerId, source and sourceid. All four have getters only, with no
 * setters or logic.
 */
package com.cynemex.cardealer.result;

public class CSKFZY {
    private String accountUser;
    private int managerId;
    private String source;
    private String sourceid;

    public String getAccountUser() {
        return accountUser;
    }

    public int getManagerId() {
        return managerId;
    }

    public String getSource() {
        return source;
    }

    public String getSourceid() {
        return sourceid;
    }
}

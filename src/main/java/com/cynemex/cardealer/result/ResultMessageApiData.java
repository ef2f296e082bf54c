/*
 * A reply carrying only a msg string, read through getMsg.
 */
package com.cynemex.cardealer.result;

public class ResultMessageApiData {
    private String msg;

    public String getMsg() {
        return msg;
    }
}

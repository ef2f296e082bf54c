/*
 * Holds one userName string, exposed read-only through getUserName.
 */
package com.cynemex.cardealer.result;

public class AuctionDetail {
    private String userName;

    public String getUserName() {
        return userName;
    }
}

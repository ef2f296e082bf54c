/*
 * Holds a single token string, which stays null until it is set reflectively.
 */
package com.cynemex.cardealer.result;

public class TokenApiData {
    private String token;

    public String getToken() {
        return token;
    }
}

/*
 * Base for the response classes. It holds errorcode and resCode and answers status checks on
 * errorcode.
 */
package com.cynemex.cardealer.result;

public class Result {
    private String errorcode;
    private String resCode;

    public String getResCode() {
        // Gives an empty string in place of null, so callers can compare or show it without a null
        // check.
        return resCode == null ? "" : resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    /**
     * True only for the exact string 0. errorcode must be non-null here because equals is called
     * on it.
     */
    public boolean isSuccess() {
        return errorcode.equals("0");
    }

    /**
     * Has the same non-null need as isSuccess. True only for the exact string 10002.
     */
    public boolean isToLogin(){
        return errorcode.equals("10002");
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }


}

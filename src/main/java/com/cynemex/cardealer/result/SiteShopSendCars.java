/*
 * One entry of the "siteshopsendcars" array, with JSON keys matching the field names because no
 * @SerializedName is used.
 */
package com.cynemex.cardealer.result;

public class SiteShopSendCars {
    /**
     * The time and both counts are Strings as received, so comparing sendcarnum with dealcarnum
     * means parsing them to numbers first.
     */
    private String sendcartime;
    private String sendcarnum;
    private String dealcarnum;

    public String getSendcartime() {
        return sendcartime;
    }

    public void setSendcartime(String sendcartime) {
        this.sendcartime = sendcartime;
    }

    public String getSendcarnum() {
        return sendcarnum;
    }

    public void setSendcarnum(String sendcarnum) {
        this.sendcarnum = sendcarnum;
    }

    public String getDealcarnum() {
        return dealcarnum;
    }

    public void setDealcarnum(String dealcarnum) {
        this.dealcarnum = dealcarnum;
    }
}

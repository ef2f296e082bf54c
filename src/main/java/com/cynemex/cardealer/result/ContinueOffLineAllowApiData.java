/*
 * Carries five int values of one payload. None has @SerializedName, so under Gson's default naming
 * each JSON key must equal its field name exactly, including the spelling offlinesucces, and
 * renaming a field changes which key fills it.
 */
package com.cynemex.cardealer.result;

public class ContinueOffLineAllowApiData {
    /**
     * Every field reads 0 when its key is absent, which looks the same as a 0 sent in the payload.
     */
    private int offlinereauction;
    private int offlinebuyer;
    private int offlineseller;
    private int offlinesellretail;
    private int offlinesucces;

    public int getOfflinereauction() {
        return offlinereauction;
    }

    public void setOfflinereauction(int offlinereauction) {
        this.offlinereauction = offlinereauction;
    }

    public int getOfflinebuyer() {
        return offlinebuyer;
    }

    public void setOfflinebuyer(int offlinebuyer) {
        this.offlinebuyer = offlinebuyer;
    }

    public int getOfflineseller() {
        return offlineseller;
    }

    public void setOfflineseller(int offlineseller) {
        this.offlineseller = offlineseller;
    }

    public int getOfflinesellretail() {
        return offlinesellretail;
    }

    public void setOfflinesellretail(int offlinesellretail) {
        this.offlinesellretail = offlinesellretail;
    }

    public int getOfflinesucces() {
        return offlinesucces;
    }

    public void setOfflinesucces(int offlinesucces) {
        this.offlinesucces = offlinesucces;
    }
}

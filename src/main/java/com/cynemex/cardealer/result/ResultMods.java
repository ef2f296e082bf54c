/*
 * One result modification record. It holds strings for two auction values and a time, integer
 * status, user and id values, a free-form remark, a nested OutLineAuctionBean and a status text.
 * Only outLineAuction names its JSON key explicitly. The others take their keys from their field
 * names under Gson's default naming.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ResultMods {

    /**
     * A plain string kept apart from the nested outLineAuction object. The two names differ only
     * in word order and case.
     */
    private String lineoutAuction;
    private String modAuction;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives in its own generic form, such as
     * a String for text or a Map for an object. Callers must check the runtime type.
     */
    private Object modRemark;
    /**
     * modStatus is numeric and stringStatus holds text. Nothing here keeps the two in step.
     */
    private int modStatus;
    private String modTime;
    /**
     * modUser and resultModId read 0 when the JSON leaves them out.
     */
    private int modUser;
    @SerializedName("outLineAuction")
    private OutLineAuctionBean outLineAuction;
    private int resultModId;
    private String stringStatus;

    public String getLineoutAuction() {
        return lineoutAuction;
    }

    public void setLineoutAuction(String lineoutAuction) {
        this.lineoutAuction = lineoutAuction;
    }

    public String getModAuction() {
        return modAuction;
    }

    public void setModAuction(String modAuction) {
        this.modAuction = modAuction;
    }

    public Object getModRemark() {
        return modRemark;
    }

    public void setModRemark(Object modRemark) {
        this.modRemark = modRemark;
    }

    public int getModStatus() {
        return modStatus;
    }

    public void setModStatus(int modStatus) {
        this.modStatus = modStatus;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public int getModUser() {
        return modUser;
    }

    public void setModUser(int modUser) {
        this.modUser = modUser;
    }

    public OutLineAuctionBean getOutLineAuction() {
        return outLineAuction;
    }

    public void setOutLineAuction(OutLineAuctionBean outLineAuction) {
        this.outLineAuction = outLineAuction;
    }

    public int getResultModId() {
        return resultModId;
    }

    public void setResultModId(int resultModId) {
        this.resultModId = resultModId;
    }

    public String getStringStatus() {
        return stringStatus;
    }

    public void setStringStatus(String stringStatus) {
        this.stringStatus = stringStatus;
    }
}

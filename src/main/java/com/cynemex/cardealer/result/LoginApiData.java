/*
 * Login payload holding account and source strings, the int fields rule and managerId, a session
 * id and a list of menu operations read from the "appMenuOpera" key. Only getSourceid substitutes
 * a value, and every other getter returns its field as stored.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginApiData {
    private String sourcearea;
    private String sourceid;
    private String accountuser;
    /**
     * rule and managerId default to 0 when they are absent from the response.
     */
    private int rule;
    private int  managerId;
    private String sessionid;
    /**
     * Null rather than empty when "appMenuOpera" is missing.
     */
    @SerializedName("appMenuOpera")
    private List<LoginMenuOperas> loginMenuOperasList;

    public String getSourceid() {
        // Gson writes the field directly, so a missing sourceid stays null in the field. This
        // getter turns that null into "" so callers can use string methods without a null check,
        // but Gson serialization reads the field and not this getter.
        return sourceid==null?"":sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public String getSourcearea() {
        return sourcearea;
    }

    public void setSourcearea(String sourcearea) {
        this.sourcearea = sourcearea;
    }

    public String getAccountuser() {
        return accountuser;
    }

    public void setAccountuser(String accountuser) {
        this.accountuser = accountuser;
    }


    public List<LoginMenuOperas> getLoginMenuOperasList() {
        return loginMenuOperasList;
    }

    public void setLoginMenuOperasList(List<LoginMenuOperas> loginMenuOperasList) {
        this.loginMenuOperasList = loginMenuOperasList;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public int getRule() {
        return rule;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }
}

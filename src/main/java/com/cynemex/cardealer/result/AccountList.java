/*
 * Serializable holder for one entry of an account listing, using the same accessor pattern as
 * Account but with twenty fields. It drops enabletime, integral, integralStatus, shenfenzheng and
 * sourceid. It is the element type of AccountListApiData's list, so under Gson each JSON object
 * inside the "accounts" array becomes one instance. Keys are matched to field names, unknown keys
 * are ignored, and keys missing from an object leave Strings null and ints 0.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java serialization write every field, since all are Strings or
 * ints; renaming or removing a field changes the serialized form.
 */
public class AccountList implements Serializable {

    private String bankAccount;
    /**
     * As an int field, a fractional or out-of-range JSON number makes Gson fail the whole parse
     * instead of rounding it, while a quoted numeric string is still read.
     */
    private int baozhengjin;
    private String createdate;
    private String gongsibianma;
    private String gongsijianchen;
    private String gongsileixing;
    private String gongsilianxiren;
    private String gongsiquanchen;
    private String gongsishenfen;
    /**
     * A JSON number under this key is still accepted and kept as its text form, because Gson reads
     * numbers into String fields as strings.
     */
    private String id;
    private String imageurl;
    private String lianxirendianhua;
    private int managerId;
    private String password;
    private String source;
    /**
     * A JSON null for this primitive is skipped by Gson, so an explicit null and an absent key
     * both leave status at 0.
     */
    private int status;
    private String suozaichengshi;
    private String tongxundizhi;
    private String userid;
    private String youzhenbianma;

    public String getBankAccount() {
        return bankAccount;
    }

    /**
     * Setters are plain assignments, and Gson writes fields directly without calling them, so
     * logic added here would not run during parsing.
     */
    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public int getBaozhengjin() {
        return baozhengjin;
    }

    public void setBaozhengjin(int baozhengjin) {
        this.baozhengjin = baozhengjin;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getGongsibianma() {
        return gongsibianma;
    }

    public void setGongsibianma(String gongsibianma) {
        this.gongsibianma = gongsibianma;
    }

    public String getGongsijianchen() {
        return gongsijianchen;
    }

    public void setGongsijianchen(String gongsijianchen) {
        this.gongsijianchen = gongsijianchen;
    }

    public String getGongsileixing() {
        return gongsileixing;
    }

    public void setGongsileixing(String gongsileixing) {
        this.gongsileixing = gongsileixing;
    }

    public String getGongsilianxiren() {
        return gongsilianxiren;
    }

    public void setGongsilianxiren(String gongsilianxiren) {
        this.gongsilianxiren = gongsilianxiren;
    }

    public String getGongsiquanchen() {
        return gongsiquanchen;
    }

    public void setGongsiquanchen(String gongsiquanchen) {
        this.gongsiquanchen = gongsiquanchen;
    }

    public String getGongsishenfen() {
        return gongsishenfen;
    }

    public void setGongsishenfen(String gongsishenfen) {
        this.gongsishenfen = gongsishenfen;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getLianxirendianhua() {
        return lianxirendianhua;
    }

    public void setLianxirendianhua(String lianxirendianhua) {
        this.lianxirendianhua = lianxirendianhua;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSuozaichengshi() {
        return suozaichengshi;
    }

    public void setSuozaichengshi(String suozaichengshi) {
        this.suozaichengshi = suozaichengshi;
    }

    public String getTongxundizhi() {
        return tongxundizhi;
    }

    public void setTongxundizhi(String tongxundizhi) {
        this.tongxundizhi = tongxundizhi;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getYouzhenbianma() {
        return youzhenbianma;
    }

    public void setYouzhenbianma(String youzhenbianma) {
        this.youzhenbianma = youzhenbianma;
    }
}

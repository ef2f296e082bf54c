/*
 * Mutable record with exactly the same twenty-five fields and types as Account, duplicated rather
 * than shared, so a field added to one class is not present in the other. Each accessor reads or
 * writes its field directly, with no validation, copying or derived value, and nothing stops two
 * setters being given contradictory values. Unset Strings read as null and unset ints as 0. Like
 * Account, it carries no naming annotations, so any reflective JSON binding uses the field names
 * as keys.
 */
package com.cynemex.cardealer.result;

/**
 * Unlike AccountList, this class does not implement Serializable, so passing an instance to Java
 * object serialization fails with NotSerializableException.
 */
public class Accounts {

    private String bankAccount;
    /**
     * The int fields here are baozhengjin, integral, integralStatus, managerId and status; every
     * other field is a String and starts as null.
     */
    private int baozhengjin;
    private String createdate;
    /**
     * Comparing enabletime with createdate as strings only orders them in time when both share one
     * fixed-width format; otherwise parse them first.
     */
    private String enabletime;
    private String gongsibianma;
    private String gongsijianchen;
    private String gongsileixing;
    private String gongsilianxiren;
    private String gongsiquanchen;
    private String gongsishenfen;
    private String id;
    private String imageurl;
    /**
     * No bounds are enforced on integral; any int, including negative ones, is stored as passed.
     */
    private int integral;
    private int integralStatus;
    private String lianxirendianhua;
    private int managerId;
    private String password;
    /**
     * shenfenzheng and sourceid have no counterpart field in AccountList, so copying an instance
     * into that class cannot carry them over.
     */
    private String shenfenzheng;
    private String source;
    private String sourceid;
    private int status;
    private String suozaichengshi;
    private String tongxundizhi;
    private String userid;
    private String youzhenbianma;

    public String getBankAccount() {
        return bankAccount;
    }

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

    public String getEnabletime() {
        return enabletime;
    }

    public void setEnabletime(String enabletime) {
        this.enabletime = enabletime;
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

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIntegralStatus() {
        return integralStatus;
    }

    public void setIntegralStatus(int integralStatus) {
        this.integralStatus = integralStatus;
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

    /**
     * Nothing records that a value changed; a later setter call simply overwrites the earlier one.
     */
    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getShenfenzheng() {
        return shenfenzheng;
    }

    public void setShenfenzheng(String shenfenzheng) {
        this.shenfenzheng = shenfenzheng;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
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

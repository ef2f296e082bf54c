/*
 * Holds the account, company, contact, price-range, auction-history and follow-up values of one
 * record as plain mutable properties, with no checks or logic tying them together. Callers fill it
 * either through the no-argument constructor and setters or through the twelve-argument
 * constructor, which sets only part of the fields. Six getters turn a null field into an empty
 * string, while every other getter hands back exactly what is stored, null included. Because it is
 * Serializable and no field is transient, all of these values, the array included, are written out
 * when an instance is serialized.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

/**
 * Nothing here enforces that any field is present, so a caller must not assume a value exists just
 * because the object was built.
 */
public class AppDealStafferInfo implements Serializable{
    private String id;
    private String userid;
    private String gongsibianma;
    private String password;
    private String gongsiquanchen;
    private String gongsijianchen;
    private String gongsileixing;
    private String gongsilianxiren;
    private String lianxirendianhua;
    private String suozaichengshi;
    private String overdueDay;
    private String youzhenbianma;
    private String tongxundizhi;
    private String gongsishenfen;
    /**
     * Boxed Integer, so it stays null until set; unboxing that null into an int, for example in
     * arithmetic or a comparison, throws NullPointerException, and the same holds for status,
     * managerId, integral, integralstatus and lastSuccessNumber.
     */
    private Integer baozhengjin;
    /**
     * Dates and times in this class are kept as strings, so no parsing or format check happens
     * here and any text is accepted.
     */
    private String createdate;
    private Integer status;
    private String source;
    private String sourceid;
    private String imageurl;
    /**
     * Stored and returned by reference with no copy, so edits to the array by any holder show up
     * in this object too.
     */
    private String[] businesscardlist;
    private String bankAccount;
    private Integer managerId;
    private String enabletime;
    private Integer integral;
    private Integer integralstatus;
    private String level;
    /**
     * Primitive doubles default to 0.0, so an unset bound reads the same as an explicit zero, and
     * no ordering between pricemin and pricemax is enforced here.
     */
    private double pricemin;
    private double pricemax;
    private String market;
    private String birthday;
    private String wechat;
    private String businesscard;
    private String updatetime;
    private String shenfenzheng;
    private String password_1;
    private String followuptime;
    private String lastAuctionDate;
    private String lastSuccessAuctionDate;
    private Integer lastSuccessNumber;
    private String auctionSource;
    private String auctionSourceType;
    private String auctionSourceStr;
    private String disabletime;//禁用时间
    /**
     * Defaults to false; the accessors below drop the is prefix from the property name.
     */
    private boolean isSelect;//是否选中
    private String nextfollowtime;//下次跟进时间
    private String accountuser;

    /**
     * Null is replaced by an empty string here, so callers can concatenate or compare without a
     * null check; the getters down to getDisabletime follow the same rule, while the setters still
     * store null as given.
     */
    public String getAuctionSourceType() {
        return auctionSourceType == null ? "" : auctionSourceType;
    }

    public void setAuctionSourceType(String auctionSourceType) {
        this.auctionSourceType = auctionSourceType;
    }

    /**
     * The value is a String, so nothing checks that it is numeric before it is returned.
     */
    public String getOverdueDay() {
        return overdueDay == null ? "" : overdueDay;
    }

    public void setOverdueDay(String overdueDay) {
        this.overdueDay = overdueDay;
    }

    /**
     * The empty string returned for null can't be told apart from a value explicitly set to "".
     */
    public String getNextfollowtime() {
        return nextfollowtime == null ? "" : nextfollowtime;
    }

    public void setNextfollowtime(String nextfollowtime) {
        this.nextfollowtime = nextfollowtime;
    }

    public String getAuctionSource() {
        return auctionSource == null ? "" : auctionSource;
    }

    public void setAuctionSource(String auctionSource) {
        this.auctionSource = auctionSource;
    }

    public String getAuctionSourceStr() {
        return auctionSourceStr == null ? "" : auctionSourceStr;
    }

    public void setAuctionSourceStr(String auctionSourceStr) {
        this.auctionSourceStr = auctionSourceStr;
    }

    public String getDisabletime() {
        return disabletime == null ? "" : disabletime;
    }

    /**
     * The text is stored as given and only read back through the null-safe getter above.
     */
    public void setDisabletime(String disabletime) {
        this.disabletime = disabletime;
    }

    /**
     * Under JavaBeans naming, the pair isSelect()/setSelect exposes a property called select, not
     * isSelect, which matters to any tool that maps properties by accessor name.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    /**
     * Leaves every reference field null, pricemin and pricemax at 0.0 and isSelect false until
     * setters are called.
     */
    public AppDealStafferInfo() {
    }

    /**
     * Only these twelve fields are set; id, userid, status and the rest keep their defaults, so
     * for example getId() returns null while getAuctionSource() returns "".
     */
    public AppDealStafferInfo(String gongsiquanchen, String gongsilianxiren, String lianxirendianhua, String suozaichengshi,
                              Integer managerId, String shenfenzheng, String level, double pricemin, double pricemax,
                              String market, String birthday, String wechat) {
        this.gongsiquanchen = gongsiquanchen;
        this.gongsilianxiren = gongsilianxiren;
        this.lianxirendianhua = lianxirendianhua;
        this.suozaichengshi = suozaichengshi;
        this.managerId = managerId;
        this.shenfenzheng = shenfenzheng;
        this.level = level;
        this.pricemin = pricemin;
        this.pricemax = pricemax;
        this.market = market;
        this.birthday = birthday;
        this.wechat = wechat;
    }

    /**
     * From here on getters return the field unchanged, so null comes back for anything never set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getGongsibianma() {
        return gongsibianma;
    }

    public void setGongsibianma(String gongsibianma) {
        this.gongsibianma = gongsibianma;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGongsiquanchen() {
        return gongsiquanchen;
    }

    public void setGongsiquanchen(String gongsiquanchen) {
        this.gongsiquanchen = gongsiquanchen;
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

    public String getLianxirendianhua() {
        return lianxirendianhua;
    }

    public void setLianxirendianhua(String lianxirendianhua) {
        this.lianxirendianhua = lianxirendianhua;
    }

    public String getSuozaichengshi() {
        return suozaichengshi;
    }

    public void setSuozaichengshi(String suozaichengshi) {
        this.suozaichengshi = suozaichengshi;
    }

    public String getYouzhenbianma() {
        return youzhenbianma;
    }

    public void setYouzhenbianma(String youzhenbianma) {
        this.youzhenbianma = youzhenbianma;
    }

    public String getTongxundizhi() {
        return tongxundizhi;
    }

    public void setTongxundizhi(String tongxundizhi) {
        this.tongxundizhi = tongxundizhi;
    }

    public String getGongsishenfen() {
        return gongsishenfen;
    }

    public void setGongsishenfen(String gongsishenfen) {
        this.gongsishenfen = gongsishenfen;
    }

    public Integer getBaozhengjin() {
        return baozhengjin;
    }

    public void setBaozhengjin(Integer baozhengjin) {
        this.baozhengjin = baozhengjin;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public Integer getManagerId() {
        return managerId;
    }

    public void setManagerId(Integer managerId) {
        this.managerId = managerId;
    }

    public String getEnabletime() {
        return enabletime;
    }

    public void setEnabletime(String enabletime) {
        this.enabletime = enabletime;
    }

    public Integer getIntegral() {
        return integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public Integer getIntegralstatus() {
        return integralstatus;
    }

    public void setIntegralstatus(Integer integralstatus) {
        this.integralstatus = integralstatus;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns 0.0 both when never set and when set to zero.
     */
    public double getPricemin() {
        return pricemin;
    }

    public void setPricemin(double pricemin) {
        this.pricemin = pricemin;
    }

    public double getPricemax() {
        return pricemax;
    }

    public void setPricemax(double pricemax) {
        this.pricemax = pricemax;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getBusinesscard() {
        return businesscard;
    }

    public void setBusinesscard(String businesscard) {
        this.businesscard = businesscard;
    }

    /**
     * Hands out the internal array itself; a caller that sorts or overwrites elements changes this
     * object's state.
     */
    public String[] getBusinesscardlist() {
        return businesscardlist;
    }

    /**
     * Keeps the caller's array reference instead of copying it, and accepts null.
     */
    public void setBusinesscardlist(String[] businesscardlist) {
        this.businesscardlist = businesscardlist;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getShenfenzheng() {
        return shenfenzheng;
    }

    public void setShenfenzheng(String shenfenzheng) {
        this.shenfenzheng = shenfenzheng;
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public String getFollowuptime() {
        return followuptime;
    }

    public void setFollowuptime(String followuptime) {
        this.followuptime = followuptime;
    }

    public String getLastAuctionDate() {
        return lastAuctionDate;
    }

    public void setLastAuctionDate(String lastAuctionDate) {
        this.lastAuctionDate = lastAuctionDate;
    }

    public String getLastSuccessAuctionDate() {
        return lastSuccessAuctionDate;
    }

    public void setLastSuccessAuctionDate(String lastSuccessAuctionDate) {
        this.lastSuccessAuctionDate = lastSuccessAuctionDate;
    }

    /**
     * May return null when no value was set, unlike the primitive price bounds.
     */
    public Integer getLastSuccessNumber() {
        return lastSuccessNumber;
    }

    public void setLastSuccessNumber(Integer lastSuccessNumber) {
        this.lastSuccessNumber = lastSuccessNumber;
    }

    public String getPassword_1() {
        return password_1;
    }

    public void setPassword_1(String password_1) {
        this.password_1 = password_1;
    }

    public String getAccountuser() {
        return accountuser;
    }

    public void setAccountuser(String accountuser) {
        this.accountuser = accountuser;
    }
}

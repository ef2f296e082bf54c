/*
 * Transfer record bound by Gson from the "transferInfo" object inside the apiData of
 * TransferInfoResult. Ids, times and image fields are Strings, while the confirm flags, staffer
 * and manager ids and version are ints. Keys match field names exactly, since none is annotated.
 * Transfers carries the same fields except version.
 */
package com.cynemex.cardealer.result;

public class TransferInfo {
    private String auctioncarid;
    private String basecarid;
    /**
     * createtime and the two confirm times are Strings in whatever text format the server uses, so
     * ordering them means parsing first.
     */
    private String createtime;
    /**
     * Numbered image pairs are independent keys; a response with only the first leaves the second
     * null.
     */
    private String imagedengjizheng1;
    private String imagedengjizheng2;
    private String imagefapiao;
    private String imageshenfenzheng;
    private String imageshenfenzhengback;
    private String imagexingshizheng;
    /**
     * An int field left out of the JSON stays 0, so a 0 here can't be told apart from a missing
     * value.
     */
    private int supplyconfirm;
    private String supplyconfirmtime;
    private int supplystafferid;
    /**
     * Bound from the "version" key; this class only holds it and compares it with nothing.
     */
    private int version;
    private int ycwconfirm;
    private String ycwconfirmtime;
    private int ycwmanagerid;

    public String getAuctioncarid() {
        return auctioncarid;
    }

    public void setAuctioncarid(String auctioncarid) {
        this.auctioncarid = auctioncarid;
    }

    public String getBasecarid() {
        return basecarid;
    }

    public void setBasecarid(String basecarid) {
        this.basecarid = basecarid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getImagedengjizheng1() {
        return imagedengjizheng1;
    }

    public void setImagedengjizheng1(String imagedengjizheng1) {
        this.imagedengjizheng1 = imagedengjizheng1;
    }

    public String getImagedengjizheng2() {
        return imagedengjizheng2;
    }

    public void setImagedengjizheng2(String imagedengjizheng2) {
        this.imagedengjizheng2 = imagedengjizheng2;
    }

    public String getImagefapiao() {
        return imagefapiao;
    }

    public void setImagefapiao(String imagefapiao) {
        this.imagefapiao = imagefapiao;
    }

    public String getImageshenfenzheng() {
        return imageshenfenzheng;
    }

    public void setImageshenfenzheng(String imageshenfenzheng) {
        this.imageshenfenzheng = imageshenfenzheng;
    }

    public String getImageshenfenzhengback() {
        return imageshenfenzhengback;
    }

    public void setImageshenfenzhengback(String imageshenfenzhengback) {
        this.imageshenfenzhengback = imageshenfenzhengback;
    }

    public String getImagexingshizheng() {
        return imagexingshizheng;
    }

    public void setImagexingshizheng(String imagexingshizheng) {
        this.imagexingshizheng = imagexingshizheng;
    }

    /**
     * Returns the raw int as received; this class attaches no meaning to particular values.
     */
    public int getSupplyconfirm() {
        return supplyconfirm;
    }

    public void setSupplyconfirm(int supplyconfirm) {
        this.supplyconfirm = supplyconfirm;
    }

    public String getSupplyconfirmtime() {
        return supplyconfirmtime;
    }

    public void setSupplyconfirmtime(String supplyconfirmtime) {
        this.supplyconfirmtime = supplyconfirmtime;
    }

    public int getSupplystafferid() {
        return supplystafferid;
    }

    public void setSupplystafferid(int supplystafferid) {
        this.supplystafferid = supplystafferid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getYcwconfirm() {
        return ycwconfirm;
    }

    public void setYcwconfirm(int ycwconfirm) {
        this.ycwconfirm = ycwconfirm;
    }

    public String getYcwconfirmtime() {
        return ycwconfirmtime;
    }

    public void setYcwconfirmtime(String ycwconfirmtime) {
        this.ycwconfirmtime = ycwconfirmtime;
    }

    public int getYcwmanagerid() {
        return ycwmanagerid;
    }

    public void setYcwmanagerid(int ycwmanagerid) {
        this.ycwmanagerid = ycwmanagerid;
    }
}

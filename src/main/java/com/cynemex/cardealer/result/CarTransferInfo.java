/*
 * Gson target for one car transfer record, holding identifiers, text details and int status values
 * read from keys equal to the field names. It shares many field names with CarDealInfoN but not
 * all of their types: here hasTransfer is an int and the gallery is a single String. It is not
 * Serializable.
 */
package com.cynemex.cardealer.result;

public class CarTransferInfo {

    private String auctioncarid;
    private String auctiondate;
    private int auctionindex;//场次
    private String basecarid;
    private String cheliangVINhao;//车辆VIN号
    private String cheliangkucundi;//车辆库存地
    private String chepaihaoma;
    private String chexing;
    /**
     * This is one String rather than an array, so a JSON array sent under galleryImage makes Gson
     * fail instead of filling the field.
     */
    private String galleryImage;
    /**
     * Being an int, it takes any number, and the class does not restrict it to 0 or 1; a JSON true
     * or false here fails parsing.
     */
    private int hasTransfer;//有无转让
    private String sourcearea;
    /**
     * Absent int keys, including supplyconfirm, version and ycwmanagerid, leave the field at 0.
     */
    private int supplyconfirm;
    /**
     * Kept as raw text and never parsed here.
     */
    private String updatetime;
    /**
     * This class only stores it; nothing here compares or increments it.
     */
    private int version;
    private int ycwmanagerid;

    /**
     * Accessors read and write the fields directly, with no checks.
     */
    public String getAuctioncarid() {
        return auctioncarid;
    }

    public void setAuctioncarid(String auctioncarid) {
        this.auctioncarid = auctioncarid;
    }

    public String getAuctiondate() {
        return auctiondate;
    }

    public void setAuctiondate(String auctiondate) {
        this.auctiondate = auctiondate;
    }

    public int getAuctionindex() {
        return auctionindex;
    }

    public void setAuctionindex(int auctionindex) {
        this.auctionindex = auctionindex;
    }

    public String getBasecarid() {
        return basecarid;
    }

    public void setBasecarid(String basecarid) {
        this.basecarid = basecarid;
    }

    public String getCheliangVINhao() {
        return cheliangVINhao;
    }

    public void setCheliangVINhao(String cheliangVINhao) {
        this.cheliangVINhao = cheliangVINhao;
    }

    public String getCheliangkucundi() {
        return cheliangkucundi;
    }

    public void setCheliangkucundi(String cheliangkucundi) {
        this.cheliangkucundi = cheliangkucundi;
    }

    public String getChepaihaoma() {
        return chepaihaoma;
    }

    public void setChepaihaoma(String chepaihaoma) {
        this.chepaihaoma = chepaihaoma;
    }

    public String getChexing() {
        return chexing;
    }

    public void setChexing(String chexing) {
        this.chexing = chexing;
    }

    public String getGalleryImage() {
        return galleryImage;
    }

    public void setGalleryImage(String galleryImage) {
        this.galleryImage = galleryImage;
    }

    public int getHasTransfer() {
        return hasTransfer;
    }

    public void setHasTransfer(int hasTransfer) {
        this.hasTransfer = hasTransfer;
    }

    public String getSourcearea() {
        return sourcearea;
    }

    public void setSourcearea(String sourcearea) {
        this.sourcearea = sourcearea;
    }

    public int getSupplyconfirm() {
        return supplyconfirm;
    }

    public void setSupplyconfirm(int supplyconfirm) {
        this.supplyconfirm = supplyconfirm;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getYcwmanagerid() {
        return ycwmanagerid;
    }

    public void setYcwmanagerid(int ycwmanagerid) {
        this.ycwmanagerid = ycwmanagerid;
    }
}

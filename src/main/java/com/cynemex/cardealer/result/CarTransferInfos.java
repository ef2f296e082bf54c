/*
 * Mutable bean for one car record, holding text and int values that callers set and read back
 * through plain getters and setters with no checks or derived values. Text fields start as null
 * and int fields start at 0, so an int that was never set reads the same as an explicit 0. Dates
 * and times stay as the raw strings that were stored, with no parsing.
 */
package com.cynemex.cardealer.result;

public class CarTransferInfos {
    private String auctioncarid;
    /**
     * Stored as text, so ordering or date arithmetic on it needs parsing elsewhere first, and a
     * malformed value is kept as is.
     */
    private String auctiondate;
    private int auctionindex;
    private String basecarid;
    private String cheliangVINhao;
    private String cheliangkucundi;
    private String chepaihaoma;
    private String chexing;
    private String galleryImage;
    /**
     * An int rather than a boolean, with no range enforced here, so any number a caller or the
     * payload supplies is kept unchanged.
     */
    private int hasTransfer;
    private String sourcearea;
    private int supplyconfirm;
    /**
     * Like auctiondate, a raw string that nothing here parses or checks.
     */
    private String updatetime;
    /**
     * Nothing here increments or compares it; setVersion simply overwrites the stored number.
     */
    private int version;
    private int ycwmanagerid;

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

/*
 * Serializable deal record that Gson fills from keys named exactly like its fields, which are
 * declared after the accessors and read through plain getters and setters. It pairs car
 * identifiers and text details with an auction index, a transfer flag, a confirmation int and an
 * array of gallery image strings.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

public class CarDealInfoN implements Serializable{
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

    /**
     * Returns the array itself, not a copy, so writing into the returned array changes this
     * object. It is null when the JSON has no galleryImages.
     */
    public String[] getGalleryImages() {
        return galleryImages;
    }

    /**
     * Stores the caller's array reference, so later edits the caller makes to that array show
     * through here.
     */
    public void setGalleryImages(String[] galleryImages) {
        this.galleryImages = galleryImages;
    }

    /**
     * This field is a boolean here, while CarTransferInfo keeps hasTransfer as an int. Gson
     * rejects a JSON number for this field, so the two shapes are not interchangeable.
     */
    public boolean isHasTransfer() {
        return hasTransfer;
    }

    public void setHasTransfer(boolean hasTransfer) {
        this.hasTransfer = hasTransfer;
    }

    public int getYcwconfirm() {
        return ycwconfirm;
    }

    public void setYcwconfirm(int ycwconfirm) {
        this.ycwconfirm = ycwconfirm;
    }

    private String auctioncarid;

    private String auctiondate;

    /**
     * Absent keys leave the int fields at 0 and the boolean at false.
     */
    private int auctionindex;

    private String basecarid;

    private String cheliangVINhao;

    private String cheliangkucundi;

    private String chepaihaoma;

    private String chexing;

    private String[] galleryImages;

    private boolean hasTransfer;

    private int ycwconfirm;

}

/*
 * Holds one car listing decoded by Gson from keys that match the field names. It covers area and
 * site text, brand and model, a car id, a key id, a fvin value, a creation date, a source, start
 * and reserve prices, and an int status. Getters and setters pass each value through unchanged.
 * The class is Serializable, and every field is a String or an int, so an instance serializes
 * without further work.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

public class OutSideCar implements Serializable {

    private String area;
    private String areasite;
    private String brand;
    private String carid;
    private String createdate;
    private String fvin;
    private String key_id;
    private String model;
    /**
     * Prices are kept as Strings exactly as received, unlike the int prices in MainAuction.
     * Callers must parse them, and a missing key yields null rather than 0.
     */
    private String reserveprice;
    private String site;
    private String sitecode;
    private String source;
    private String startprice;
    /**
     * status is the only int field, so it reads 0 when its key is absent while every other field
     * reads null.
     */
    private int status;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreasite() {
        return areasite;
    }

    public void setAreasite(String areasite) {
        this.areasite = areasite;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getFvin() {
        return fvin;
    }

    public void setFvin(String fvin) {
        this.fvin = fvin;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getReserveprice() {
        return reserveprice;
    }

    public void setReserveprice(String reserveprice) {
        this.reserveprice = reserveprice;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSitecode() {
        return sitecode;
    }

    public void setSitecode(String sitecode) {
        this.sitecode = sitecode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStartprice() {
        return startprice;
    }

    public void setStartprice(String startprice) {
        this.startprice = startprice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

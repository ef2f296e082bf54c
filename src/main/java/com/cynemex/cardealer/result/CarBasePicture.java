/*
 * Serializable bag of 27 String fields. Gson fills each one from the JSON key spelled exactly like
 * the field, underscore included, and each is read back through a matching getter. No annotation
 * renames any key, so the field names are the wire format. Because every field is a String, Java
 * serialization of an instance needs nothing from other types. Keys missing from the payload leave
 * their field null, and the class never substitutes a default.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime derives one from the class shape, so adding,
 * removing or retyping a field makes earlier serialized instances fail to load with
 * InvalidClassException.
 */
public class CarBasePicture implements Serializable{

    /**
     * Renaming any field here also renames the JSON key it is read from, so keep the exact
     * lowercase spelling and the image_ prefix when editing.
     */
    private String image_zhwd;
    private String image_hwbjbtjdb;
    private String image_yqdd;
    private String image_qxhljfdjdb;
    private String image_zq;
    private String image_yh;
    private String image_zqmns;
    private String image_zqmgnj;
    /**
     * Gson accepts a JSON number or boolean for a String field and stores its text form, so a
     * value of 12 arrives as "12".
     */
    private String image_qp;
    private String image_scym;
    private String image_zjzyys;
    private String image_yb;
    private String image_aqd;
    private String image_tc;
    private String image_hp;
    private String image_ybqj;
    private String image_cpybmbyjqd;
    private String image_ybmb;
    private String image_dwg;
    private String image_dgnfxp;
    private String image_mbs;
    private String image_fdjc;
    private String image_hbx;//后保险
    private String image_btc;//备胎仓
    private String image_gqlt;//钢圈轮胎
    /**
     * The slots are independent: any subset may be null, and no accessor checks for it.
     */
    private String image_ltxh;
    private String image_mp;

    /**
     * Accessors return and store the String reference as is, with no trimming or null check;
     * String is immutable, so sharing the reference cannot change this object.
     */
    public String getImage_zhwd() {
        return image_zhwd;
    }

    /**
     * A setter overwrites the value Gson decoded, and passing null empties the slot again.
     */
    public void setImage_zhwd(String image_zhwd) {
        this.image_zhwd = image_zhwd;
    }

    public String getImage_hwbjbtjdb() {
        return image_hwbjbtjdb;
    }

    public void setImage_hwbjbtjdb(String image_hwbjbtjdb) {
        this.image_hwbjbtjdb = image_hwbjbtjdb;
    }

    public String getImage_yqdd() {
        return image_yqdd;
    }

    public void setImage_yqdd(String image_yqdd) {
        this.image_yqdd = image_yqdd;
    }

    public String getImage_qxhljfdjdb() {
        return image_qxhljfdjdb;
    }

    public void setImage_qxhljfdjdb(String image_qxhljfdjdb) {
        this.image_qxhljfdjdb = image_qxhljfdjdb;
    }

    public String getImage_zq() {
        return image_zq;
    }

    public void setImage_zq(String image_zq) {
        this.image_zq = image_zq;
    }

    public String getImage_yh() {
        return image_yh;
    }

    public void setImage_yh(String image_yh) {
        this.image_yh = image_yh;
    }

    public String getImage_zqmns() {
        return image_zqmns;
    }

    public void setImage_zqmns(String image_zqmns) {
        this.image_zqmns = image_zqmns;
    }

    public String getImage_zqmgnj() {
        return image_zqmgnj;
    }

    public void setImage_zqmgnj(String image_zqmgnj) {
        this.image_zqmgnj = image_zqmgnj;
    }

    public String getImage_qp() {
        return image_qp;
    }

    public void setImage_qp(String image_qp) {
        this.image_qp = image_qp;
    }

    public String getImage_scym() {
        return image_scym;
    }

    public void setImage_scym(String image_scym) {
        this.image_scym = image_scym;
    }

    public String getImage_zjzyys() {
        return image_zjzyys;
    }

    public void setImage_zjzyys(String image_zjzyys) {
        this.image_zjzyys = image_zjzyys;
    }

    public String getImage_yb() {
        return image_yb;
    }

    public void setImage_yb(String image_yb) {
        this.image_yb = image_yb;
    }

    public String getImage_aqd() {
        return image_aqd;
    }

    public void setImage_aqd(String image_aqd) {
        this.image_aqd = image_aqd;
    }

    public String getImage_tc() {
        return image_tc;
    }

    public void setImage_tc(String image_tc) {
        this.image_tc = image_tc;
    }

    public String getImage_hp() {
        return image_hp;
    }

    public void setImage_hp(String image_hp) {
        this.image_hp = image_hp;
    }

    public String getImage_ybqj() {
        return image_ybqj;
    }

    public void setImage_ybqj(String image_ybqj) {
        this.image_ybqj = image_ybqj;
    }

    public String getImage_cpybmbyjqd() {
        return image_cpybmbyjqd;
    }

    public void setImage_cpybmbyjqd(String image_cpybmbyjqd) {
        this.image_cpybmbyjqd = image_cpybmbyjqd;
    }

    public String getImage_ybmb() {
        return image_ybmb;
    }

    public void setImage_ybmb(String image_ybmb) {
        this.image_ybmb = image_ybmb;
    }

    public String getImage_dwg() {
        return image_dwg;
    }

    public void setImage_dwg(String image_dwg) {
        this.image_dwg = image_dwg;
    }

    public String getImage_dgnfxp() {
        return image_dgnfxp;
    }

    public void setImage_dgnfxp(String image_dgnfxp) {
        this.image_dgnfxp = image_dgnfxp;
    }

    public String getImage_mbs() {
        return image_mbs;
    }

    public void setImage_mbs(String image_mbs) {
        this.image_mbs = image_mbs;
    }

    public String getImage_fdjc() {
        return image_fdjc;
    }

    public void setImage_fdjc(String image_fdjc) {
        this.image_fdjc = image_fdjc;
    }

    /**
     * Getter and setter names keep the field's underscore, so bean introspection sees property
     * names such as image_hbx.
     */
    public String getImage_hbx() {
        return image_hbx;
    }

    public void setImage_hbx(String image_hbx) {
        this.image_hbx = image_hbx;
    }

    public String getImage_btc() {
        return image_btc;
    }

    public void setImage_btc(String image_btc) {
        this.image_btc = image_btc;
    }

    public String getImage_gqlt() {
        return image_gqlt;
    }

    public void setImage_gqlt(String image_gqlt) {
        this.image_gqlt = image_gqlt;
    }

    public String getImage_ltxh() {
        return image_ltxh;
    }

    public void setImage_ltxh(String image_ltxh) {
        this.image_ltxh = image_ltxh;
    }

    /**
     * Last slot. A new picture slot needs a field plus its getter and setter, and Gson picks it up
     * with no registration.
     */
    public String getImage_mp() {
        return image_mp;
    }

    public void setImage_mp(String image_mp) {
        this.image_mp = image_mp;
    }
}

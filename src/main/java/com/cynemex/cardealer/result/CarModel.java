/*
 * Plain holder of eleven String values, each read by Gson from the JSON key equal to its field
 * name and exposed through a getter and setter. Unlike CarBasePicture it is not Serializable, so
 * it cannot be written with Java serialization. A Serializable object that holds it in a field
 * would fail with NotSerializableException.
 */
package com.cynemex.cardealer.result;

public class CarModel {

    /**
     * Every field is a String, so Gson stores numbers or booleans sent for these keys as text, and
     * absent keys stay null.
     */
    private String abs;
    private String cdzcmp3;
    private String cnzks;
    private String dmtst;
    private String fdjdzfd;
    private String hddcc;
    private String hsjddtj;
    private String hsjjr;
    private String qddcc;
    private String zjsaqqn;
    private String zybhzj;

    /**
     * Setters overwrite without checks, so no value is validated or normalized.
     */
    public String getAbs() {
        return abs;
    }

    public void setAbs(String abs) {
        this.abs = abs;
    }

    public String getCdzcmp3() {
        return cdzcmp3;
    }

    public void setCdzcmp3(String cdzcmp3) {
        this.cdzcmp3 = cdzcmp3;
    }

    public String getCnzks() {
        return cnzks;
    }

    public void setCnzks(String cnzks) {
        this.cnzks = cnzks;
    }

    public String getDmtst() {
        return dmtst;
    }

    public void setDmtst(String dmtst) {
        this.dmtst = dmtst;
    }

    public String getFdjdzfd() {
        return fdjdzfd;
    }

    public void setFdjdzfd(String fdjdzfd) {
        this.fdjdzfd = fdjdzfd;
    }

    public String getHddcc() {
        return hddcc;
    }

    public void setHddcc(String hddcc) {
        this.hddcc = hddcc;
    }

    public String getHsjddtj() {
        return hsjddtj;
    }

    public void setHsjddtj(String hsjddtj) {
        this.hsjddtj = hsjddtj;
    }

    public String getHsjjr() {
        return hsjjr;
    }

    public void setHsjjr(String hsjjr) {
        this.hsjjr = hsjjr;
    }

    public String getQddcc() {
        return qddcc;
    }

    public void setQddcc(String qddcc) {
        this.qddcc = qddcc;
    }

    public String getZjsaqqn() {
        return zjsaqqn;
    }

    public void setZjsaqqn(String zjsaqqn) {
        this.zjsaqqn = zjsaqqn;
    }

    public String getZybhzj() {
        return zybhzj;
    }

    public void setZybhzj(String zybhzj) {
        this.zybhzj = zybhzj;
    }
}

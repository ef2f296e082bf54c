/*
 * Image data for one damage record, bound by field name, and Serializable so it can be written by
 * Java object serialization. All five values are strings that default to null.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

public class DamageDetailImage implements Serializable {
    private String damageCode;
    private String vehicleId;
    private String damageId;
    /**
     * Under Gson's default naming the key read is danageDegree exactly, so renaming this field
     * without an annotation changes which key fills it.
     */
    private String danageDegree;
    /**
     * Stored without any URL checking; null when absent.
     */
    private String damageImageUrl;

    public String getDamageCode() {
        return damageCode;
    }

    public void setDamageCode(String damageCode) {
        this.damageCode = damageCode;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getDamageId() {
        return damageId;
    }

    public void setDamageId(String damageId) {
        this.damageId = damageId;
    }

    public String getDanageDegree() {
        return danageDegree;
    }

    public void setDanageDegree(String danageDegree) {
        this.danageDegree = danageDegree;
    }

    public String getDamageImageUrl() {
        return damageImageUrl;
    }

    public void setDamageImageUrl(String damageImageUrl) {
        this.damageImageUrl = damageImageUrl;
    }
}

/*
 * Describes one damage entry: plain fields bound by their names, plus nested objects bound by
 * @SerializedName to underscore keys in families suffixed WG, NS, GJ and JD. Each family can hold
 * a DamageBlock, a DamageDamage and a DamagePart, except JD, which has no block field. The class
 * only stores what the mapper or callers set. Any nested object whose key is absent stays null, so
 * callers must null-check each family separately.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class Damage {
    /**
     * Free text as received, kept apart from the per-family description strings held in the nested
     * DamageDamage objects.
     */
    private String des;
    private String damagedegree;
    /**
     * Floats with no unit or range enforced here; they default to 0.0 when absent, which cannot be
     * told apart from a real point at zero.
     */
    private float damageX;
    private float damageY;
    /**
     * Stored as the given string, with no URL parsing or checking.
     */
    private String damageImageUrl;
    private String id;
    private String vehicleId;

    /**
     * The Java names differ from the JSON keys, so editing an annotation string, not the field
     * name, changes which key fills the field.
     */
    @SerializedName("block_WG")
    private DamageBlock damageBlockWG;

    /**
     * DamageDamage entries exist for all four suffixes NS, WG, GJ and JD.
     */
    @SerializedName("damage_NS")
    private DamageDamage damageNS;

    @SerializedName("damage_WG")
    private DamageDamage damageWG;

    /**
     * DamagePart entries also exist for all four suffixes, alongside the matching DamageDamage
     * fields.
     */
    @SerializedName("part_NS")
    private DamagePart damagePartNS;

    @SerializedName("part_WG")
    private DamagePart damagePartWG;

    /**
     * Only block_WG, block_GJ and block_NS are bound; Gson by default skips unknown keys, so a
     * block_JD key in input would be dropped silently.
     */
    @SerializedName("block_GJ")
    private DamageBlock damageBlockGJ;

    @SerializedName("block_NS")
    private DamageBlock damageBlockNS;

    @SerializedName("damage_GJ")
    private DamageDamage damageGJ;

    @SerializedName("damage_JD")
    private DamageDamage damageJD;

    @SerializedName("part_GJ")
    private DamagePart damagePartGJ;

    @SerializedName("part_JD")
    private DamagePart damagePartJD;


    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDamagedegree() {
        return damagedegree;
    }

    public void setDamagedegree(String damagedegree) {
        this.damagedegree = damagedegree;
    }

    public float getDamageX() {
        return damageX;
    }

    public void setDamageX(float damageX) {
        this.damageX = damageX;
    }

    public float getDamageY() {
        return damageY;
    }

    public void setDamageY(float damageY) {
        this.damageY = damageY;
    }

    public DamageBlock getDamageBlockWG() {
        return damageBlockWG;
    }

    public void setDamageBlockWG(DamageBlock damageBlockWG) {
        this.damageBlockWG = damageBlockWG;
    }

    public DamageDamage getDamageNS() {
        return damageNS;
    }

    public void setDamageNS(DamageDamage damageNS) {
        this.damageNS = damageNS;
    }

    public DamageDamage getDamageWG() {
        return damageWG;
    }

    public void setDamageWG(DamageDamage damageWG) {
        this.damageWG = damageWG;
    }

    public DamagePart getDamagePartNS() {
        return damagePartNS;
    }

    public void setDamagePartNS(DamagePart damagePartNS) {
        this.damagePartNS = damagePartNS;
    }

    public DamagePart getDamagePartWG() {
        return damagePartWG;
    }

    public void setDamagePartWG(DamagePart damagePartWG) {
        this.damagePartWG = damagePartWG;
    }

    public DamageBlock getDamageBlockGJ() {
        return damageBlockGJ;
    }

    public void setDamageBlockGJ(DamageBlock damageBlockGJ) {
        this.damageBlockGJ = damageBlockGJ;
    }

    public DamageBlock getDamageBlockNS() {
        return damageBlockNS;
    }

    public void setDamageBlockNS(DamageBlock damageBlockNS) {
        this.damageBlockNS = damageBlockNS;
    }

    public String getDamageImageUrl() {
        return damageImageUrl;
    }

    public void setDamageImageUrl(String damageImageUrl) {
        this.damageImageUrl = damageImageUrl;
    }

    public DamageDamage getDamageGJ() {
        return damageGJ;
    }

    public void setDamageGJ(DamageDamage damageGJ) {
        this.damageGJ = damageGJ;
    }

    public DamageDamage getDamageJD() {
        return damageJD;
    }

    public void setDamageJD(DamageDamage damageJD) {
        this.damageJD = damageJD;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DamagePart getDamagePartGJ() {
        return damagePartGJ;
    }

    public void setDamagePartGJ(DamagePart damagePartGJ) {
        this.damagePartGJ = damagePartGJ;
    }

    public DamagePart getDamagePartJD() {
        return damagePartJD;
    }

    public void setDamagePartJD(DamagePart damagePartJD) {
        this.damagePartJD = damagePartJD;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}

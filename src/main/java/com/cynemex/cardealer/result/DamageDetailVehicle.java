/*
 * Mutable bean for one damage entry, where every getter and setter only reads or writes its
 * matching field, with no validation or derived value. Block, damage and part each come in NS, GJ,
 * JD and WG variants, next to separate code fields, and nothing here keeps the variants consistent
 * with each other or with the codes. The two coordinates are the only non-string fields.
 */
package com.cynemex.cardealer.result;

//验车报告中车辆损伤的实体类
public class DamageDetailVehicle {
    /**
     * The block_* strings (NS, GJ and JD here, WG further down) are independent and each stays
     * null until set.
     */
    private String block_NS;
    private String block_GJ;
    private String block_JD;
    private String damage_NS;  //损伤
    private String damage_GJ;
    private String damage_JD;
    private String part_NS;   //部件
    private String part_GJ;
    private String part_JD;
    /**
     * Codes are kept as text: no parsing or range check happens here, and comparisons must use
     * equals rather than ==.
     */
    private String blockCode;
    private String block_WG;
    private String damageCode;
    /**
     * Identifiers are unchecked strings; nothing here ties this record to a particular vehicleId.
     */
    private String damageId;
    /**
     * The image location is stored exactly as given, and its format is not checked.
     */
    private String damageImageUrl;
    private String damage_WG;
    /**
     * Degree is free text; no set of allowed values is enforced.
     */
    private String damagedegree;
    private String des;   //补充说明
    private String partCode;
    private String part_WG;
    private String vehicleId;
    /**
     * Both coordinates default to 0.0f, so an unset coordinate cannot be told apart from a real
     * point at 0.
     */
    private float damageX;  //坐标
    private float damageY;

    public String getBlock_NS() {
        return block_NS;
    }

    public void setBlock_NS(String block_NS) {
        this.block_NS = block_NS;
    }

    public String getBlock_GJ() {
        return block_GJ;
    }

    public void setBlock_GJ(String block_GJ) {
        this.block_GJ = block_GJ;
    }

    public String getBlock_JD() {
        return block_JD;
    }

    public void setBlock_JD(String block_JD) {
        this.block_JD = block_JD;
    }

    public String getDamage_NS() {
        return damage_NS;
    }

    public void setDamage_NS(String damage_NS) {
        this.damage_NS = damage_NS;
    }

    public String getDamage_GJ() {
        return damage_GJ;
    }

    public void setDamage_GJ(String damage_GJ) {
        this.damage_GJ = damage_GJ;
    }

    public String getDamage_JD() {
        return damage_JD;
    }

    public void setDamage_JD(String damage_JD) {
        this.damage_JD = damage_JD;
    }

    public String getPart_NS() {
        return part_NS;
    }

    public void setPart_NS(String part_NS) {
        this.part_NS = part_NS;
    }

    public String getPart_GJ() {
        return part_GJ;
    }

    public void setPart_GJ(String part_GJ) {
        this.part_GJ = part_GJ;
    }

    public String getPart_JD() {
        return part_JD;
    }

    public void setPart_JD(String part_JD) {
        this.part_JD = part_JD;
    }

    public String getBlockCode() {
        return blockCode;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public String getBlock_WG() {
        return block_WG;
    }

    public void setBlock_WG(String block_WG) {
        this.block_WG = block_WG;
    }

    public String getDamageCode() {
        return damageCode;
    }

    public void setDamageCode(String damageCode) {
        this.damageCode = damageCode;
    }

    public String getDamageId() {
        return damageId;
    }

    public void setDamageId(String damageId) {
        this.damageId = damageId;
    }

    public String getDamageImageUrl() {
        return damageImageUrl;
    }

    public void setDamageImageUrl(String damageImageUrl) {
        this.damageImageUrl = damageImageUrl;
    }

    public String getDamage_WG() {
        return damage_WG;
    }

    public void setDamage_WG(String damage_WG) {
        this.damage_WG = damage_WG;
    }

    public String getDamagedegree() {
        return damagedegree;
    }

    public void setDamagedegree(String damagedegree) {
        this.damagedegree = damagedegree;
    }

    /**
     * Returns the stored text as is, which is null if setDes was never called.
     */
    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getPart_WG() {
        return part_WG;
    }

    public void setPart_WG(String part_WG) {
        this.part_WG = part_WG;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Returns 0.0f until setDamageX has been called.
     */
    public float getDamageX() {
        return damageX;
    }

    public void setDamageX(float damageX) {
        this.damageX = damageX;
    }

    /**
     * Has the same 0.0f default as damageX.
     */
    public float getDamageY() {
        return damageY;
    }

    public void setDamageY(float damageY) {
        this.damageY = damageY;
    }


}

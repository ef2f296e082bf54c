/*
 * Holds one entry of the list in DamageDesApiData. Its fields match DamageDetailDamage with one
 * addition, damageRemark. Text values start null and int values start at 0, so an absent key and a
 * sent 0 read the same.
 */
package com.cynemex.cardealer.result;

public class DamageDes {
    private String damageCode;
    private String damageDegree;
    private String damageDegreeDes;
    private String damageDes;
    private String damageDisplay;
    private String damageIcon;
    /**
     * Int, not a URL or name, unlike the damageImageUrl string held by Damage and
     * DamageDetailImage.
     */
    private int damageImage;
    /**
     * The one field DamageDetailDamage lacks; converting between the two types loses it in one
     * direction.
     */
    private int damageRemark;
    /**
     * Int with no range or sum computed here; it is stored exactly as given.
     */
    private int damageScore;
    private String damageType;
    private String damageTypeDes;
    /**
     * Int stored as received; nothing here interprets or bounds it.
     */
    private int damageUpgrade;

    public int getDamageRemark() {
        return damageRemark;
    }

    public void setDamageRemark(int damageRemark) {
        this.damageRemark = damageRemark;
    }

    public String getDamageCode() {
        return damageCode;
    }

    public void setDamageCode(String damageCode) {
        this.damageCode = damageCode;
    }

    public String getDamageDegree() {
        return damageDegree;
    }

    public void setDamageDegree(String damageDegree) {
        this.damageDegree = damageDegree;
    }

    public String getDamageDegreeDes() {
        return damageDegreeDes;
    }

    public void setDamageDegreeDes(String damageDegreeDes) {
        this.damageDegreeDes = damageDegreeDes;
    }

    public String getDamageDes() {
        return damageDes;
    }

    public void setDamageDes(String damageDes) {
        this.damageDes = damageDes;
    }

    public String getDamageDisplay() {
        return damageDisplay;
    }

    public void setDamageDisplay(String damageDisplay) {
        this.damageDisplay = damageDisplay;
    }

    public String getDamageIcon() {
        return damageIcon;
    }

    public void setDamageIcon(String damageIcon) {
        this.damageIcon = damageIcon;
    }

    public int getDamageImage() {
        return damageImage;
    }

    public void setDamageImage(int damageImage) {
        this.damageImage = damageImage;
    }

    public int getDamageScore() {
        return damageScore;
    }

    public void setDamageScore(int damageScore) {
        this.damageScore = damageScore;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getDamageTypeDes() {
        return damageTypeDes;
    }

    public void setDamageTypeDes(String damageTypeDes) {
        this.damageTypeDes = damageTypeDes;
    }

    public int getDamageUpgrade() {
        return damageUpgrade;
    }

    public void setDamageUpgrade(int damageUpgrade) {
        this.damageUpgrade = damageUpgrade;
    }
}

/*
 * Damage values used inside DamageDetail for each of the GJ, JD, NS and WG keys. The fields are
 * the same as DamageDes except damageRemark, which this type has no field for. Text fields default
 * to null and int fields to 0 when keys are missing.
 */
package com.cynemex.cardealer.result;

public class DamageDetailDamage {
    /**
     * Named damageCode here, whereas DamageDamage uses damagePartCode, so payloads of the two
     * types are not interchangeable.
     */
    private String damageCode;
    private String damageDegree;
    private String damageDegreeDes;
    private String damageDes;
    private String damageDisplay;
    private String damageIcon;
    /**
     * An int, unlike the URL strings in DamageDetailImage; stored without interpretation.
     */
    private int damageImage;
    /**
     * Stored as given; nothing in this type sums or compares scores.
     */
    private int damageScore;
    private String damageType;
    private String damageTypeDes;
    /**
     * Int copied as received, with 0 when absent.
     */
    private int damageUpgrade;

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

/*
 * Holds one damage entry for a car part. It carries code, degree and type strings with their
 * description texts, display and icon strings, a part code, and integer image, score and upgrade
 * values. Entries are read from the part_Damage list of PartJD.
 */
package com.cynemex.cardealer.result;

public class PartDamage {

    /**
     * The degree and type codes each have a matching Des field with description text. Each field
     * is set on its own, so nothing here keeps a code and its text in step.
     */
    private String damageCode;
    private String damageDegree;
    private String damageDegreeDes;
    private String damageDes;
    private String damageDisplay;
    private String damageIcon;
    /**
     * damageImage, damageScore and damageUpgrade are ints that start at 0. A value that was never
     * set therefore reads as 0 and looks the same as an explicit 0.
     */
    private int damageImage;
    /**
     * Stored as a string as given. Nothing here checks it against any Part.
     */
    private String damagePartCode;
    private int damageScore;
    private String damageType;
    private String damageTypeDes;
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

    public String getDamagePartCode() {
        return damagePartCode;
    }

    public void setDamagePartCode(String damagePartCode) {
        this.damagePartCode = damagePartCode;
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

/*
 * Describes the damage attached to one family in Damage. All eight values are strings stored as
 * received, with no link between fields enforced here.
 */
package com.cynemex.cardealer.result;

public class DamageDamage {
    /**
     * Named damagePartCode, unlike the damageCode used by DamageDes and DamageDetailDamage, so
     * payloads for this type must use that key.
     */
    private String damagePartCode;
    /**
     * Degree and its description are separate strings; nothing here keeps them consistent with
     * each other.
     */
    private String damageDegree;
    private String damageDegreeDes;
    private String damageDes;
    private String damageDisplay;
    private String damageIcon;
    /**
     * Type and its description are likewise independent values set separately.
     */
    private String damageType;
    private String damageTypeDes;

    public String getDamagePartCode() {
        return damagePartCode;
    }

    public void setDamagePartCode(String damagePartCode) {
        this.damagePartCode = damagePartCode;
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
}

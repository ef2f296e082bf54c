/*
 * Groups the detail for one damage record: four DamageDetailDamage objects and four
 * DamageDetailVehicle objects keyed by the suffixes GJ, JD, NS and WG, plus one DamageDetailImage.
 * Every field gets its value through @SerializedName from a key whose spelling differs from the
 * Java name, so editing an annotation changes the wire format while renaming a field does not.
 * Objects whose keys are absent stay null, and each must be checked independently.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class DamageDetail {
    /**
     * Damage objects use keys shaped damage_<suffix>, here damage_GJ.
     */
    @SerializedName("damage_GJ")
    private DamageDetailDamage damageGJ;

    @SerializedName("damage_JD")
    private DamageDetailDamage damageJD;

    /**
     * Only one image object per detail, bound to damage_Image, rather than one per suffix.
     */
    @SerializedName("damage_Image")
    private DamageDetailImage damageDetailImage;

    /**
     * Vehicle objects use keys shaped vehicle_Damage_<suffix>, unlike the damage_<suffix> keys
     * above.
     */
    @SerializedName("vehicle_Damage_WG")
    private DamageDetailVehicle damageDetailVehicleWG;

    @SerializedName("vehicle_Damage_NS")
    private DamageDetailVehicle damageDetailVehicleNS;

    @SerializedName("vehicle_Damage_GJ")
    private DamageDetailVehicle damageDetailVehicleGJ;

    @SerializedName("vehicle_Damage_JD")
    private DamageDetailVehicle damageDetailVehicleJD;

    /**
     * The NS and WG damage fields are declared after the vehicle fields but bind to keys of the
     * same damage_<suffix> shape.
     */
    @SerializedName("damage_NS")
    private DamageDetailDamage damageNS;

    @SerializedName("damage_WG")
    private DamageDetailDamage damageWG;

    public DamageDetailDamage getDamageWG() {
        return damageWG;
    }

    public void setDamageWG(DamageDetailDamage damageWG) {
        this.damageWG = damageWG;
    }

    public DamageDetailDamage getDamageNS() {
        return damageNS;
    }

    public void setDamageNS(DamageDetailDamage damageNS) {
        this.damageNS = damageNS;
    }

    public DamageDetailDamage getDamageGJ() {
        return damageGJ;
    }

    public void setDamageGJ(DamageDetailDamage damageGJ) {
        this.damageGJ = damageGJ;
    }

    public DamageDetailDamage getDamageJD() {
        return damageJD;
    }

    public void setDamageJD(DamageDetailDamage damageJD) {
        this.damageJD = damageJD;
    }

    public DamageDetailImage getDamageDetailImage() {
        return damageDetailImage;
    }

    public void setDamageDetailImage(DamageDetailImage damageDetailImage) {
        this.damageDetailImage = damageDetailImage;
    }

    public DamageDetailVehicle getDamageDetailVehicleWG() {
        return damageDetailVehicleWG;
    }

    public void setDamageDetailVehicleWG(DamageDetailVehicle damageDetailVehicleWG) {
        this.damageDetailVehicleWG = damageDetailVehicleWG;
    }

    public DamageDetailVehicle getDamageDetailVehicleNS() {
        return damageDetailVehicleNS;
    }

    public void setDamageDetailVehicleNS(DamageDetailVehicle damageDetailVehicleNS) {
        this.damageDetailVehicleNS = damageDetailVehicleNS;
    }

    public DamageDetailVehicle getDamageDetailVehicleGJ() {
        return damageDetailVehicleGJ;
    }

    public void setDamageDetailVehicleGJ(DamageDetailVehicle damageDetailVehicleGJ) {
        this.damageDetailVehicleGJ = damageDetailVehicleGJ;
    }

    public DamageDetailVehicle getDamageDetailVehicleJD() {
        return damageDetailVehicleJD;
    }

    public void setDamageDetailVehicleJD(DamageDetailVehicle damageDetailVehicleJD) {
        this.damageDetailVehicleJD = damageDetailVehicleJD;
    }
}

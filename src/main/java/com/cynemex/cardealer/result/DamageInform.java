/*
 * Mutable bean that holds an inspection report's damage summary as four parallel field sets with
 * the suffixes GJ, JD, NS and WG. Each set has a string array of images, a degree string, an int
 * count and a list of Damage entries, and the bean also has a type, a generation time and an extra
 * description. The four lists are read from the JSON keys named in their @SerializedName
 * annotations, while under Gson's default naming the other fields bind to keys spelled like the
 * field names. Accessors read and write fields directly, with no copying and no checks.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//验车报告中，车辆各种损伤的信息
public class DamageInform {
    /**
     * The type is free text, and no value set is enforced here.
     */
    private String vehicleDamageType;
    private String[] vehicleDamageImageListGJ;
    private String[] vehicleDamageImageListJD;
    private String[] vehicleDamageImageListNS;
    private String[] vehicleDamageImageListWG;
    /**
     * The generation time is an unparsed string, so it must be parsed before any ordering or
     * arithmetic.
     */
    private String generationTime;
    private String vehicleDegreeGJ;
    private String vehicleDegreeJD;
    private String vehicleDegreeNS;
    private String vehicleDegreeWG;
    private String vehicleOtherDes;
    /**
     * The counts are separate ints that default to 0, and nothing ties vehicleDamageNumGJ to the
     * size of damageGJList, so the two can disagree.
     */
    private int vehicleDamageNumGJ;
    private int vehicleDamageNumJD;
    private int vehicleDamageNumNS;
    private int vehicleDamageNumWG;

    /**
     * Gson reads this list only from the key "vehicle_Damage_List_GJ", so a response that used
     * "damageGJList" instead would leave it null.
     */
    @SerializedName("vehicle_Damage_List_GJ")
    private List<Damage> damageGJList;

    /**
     * Works like the GJ list but with the JD key, and is null when that key is absent.
     */
    @SerializedName("vehicle_Damage_List_JD")
    private List<Damage> damageJDList;

    @SerializedName("vehicle_Damage_List_NS")
    private List<Damage> damageNSList;

    @SerializedName("vehicle_Damage_List_WG")
    private List<Damage> damageWGList;

    public String getVehicleOtherDes() {
        return vehicleOtherDes;
    }

    public void setVehicleOtherDes(String vehicleOtherDes) {
        this.vehicleOtherDes = vehicleOtherDes;
    }

    public String getVehicleDamageType() {
        return vehicleDamageType;
    }

    public void setVehicleDamageType(String vehicleDamageType) {
        this.vehicleDamageType = vehicleDamageType;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object's data.
     */
    public String[] getVehicleDamageImageListGJ() {
        return vehicleDamageImageListGJ;
    }

    /**
     * Keeps the caller's array reference without copying it, so later edits to that array show
     * through here.
     */
    public void setVehicleDamageImageListGJ(String[] vehicleDamageImageListGJ) {
        this.vehicleDamageImageListGJ = vehicleDamageImageListGJ;
    }

    public String[] getVehicleDamageImageListJD() {
        return vehicleDamageImageListJD;
    }

    public void setVehicleDamageImageListJD(String[] vehicleDamageImageListJD) {
        this.vehicleDamageImageListJD = vehicleDamageImageListJD;
    }

    public String[] getVehicleDamageImageListNS() {
        return vehicleDamageImageListNS;
    }

    public void setVehicleDamageImageListNS(String[] vehicleDamageImageListNS) {
        this.vehicleDamageImageListNS = vehicleDamageImageListNS;
    }

    public String[] getVehicleDamageImageListWG() {
        return vehicleDamageImageListWG;
    }

    public void setVehicleDamageImageListWG(String[] vehicleDamageImageListWG) {
        this.vehicleDamageImageListWG = vehicleDamageImageListWG;
    }

    public String getGenerationTime() {
        return generationTime;
    }

    public void setGenerationTime(String generationTime) {
        this.generationTime = generationTime;
    }

    public String getVehicleDegreeGJ() {
        return vehicleDegreeGJ;
    }

    public void setVehicleDegreeGJ(String vehicleDegreeGJ) {
        this.vehicleDegreeGJ = vehicleDegreeGJ;
    }

    public String getVehicleDegreeJD() {
        return vehicleDegreeJD;
    }

    public void setVehicleDegreeJD(String vehicleDegreeJD) {
        this.vehicleDegreeJD = vehicleDegreeJD;
    }

    public String getVehicleDegreeNS() {
        return vehicleDegreeNS;
    }

    public void setVehicleDegreeNS(String vehicleDegreeNS) {
        this.vehicleDegreeNS = vehicleDegreeNS;
    }

    /**
     * Returns 0 when the count was never set, which looks the same as a real zero.
     */
    public int getVehicleDamageNumGJ() {
        return vehicleDamageNumGJ;
    }

    public void setVehicleDamageNumGJ(int vehicleDamageNumGJ) {
        this.vehicleDamageNumGJ = vehicleDamageNumGJ;
    }

    public int getVehicleDamageNumJD() {
        return vehicleDamageNumJD;
    }

    public void setVehicleDamageNumJD(int vehicleDamageNumJD) {
        this.vehicleDamageNumJD = vehicleDamageNumJD;
    }

    public int getVehicleDamageNumNS() {
        return vehicleDamageNumNS;
    }

    public void setVehicleDamageNumNS(int vehicleDamageNumNS) {
        this.vehicleDamageNumNS = vehicleDamageNumNS;
    }

    public int getVehicleDamageNumWG() {
        return vehicleDamageNumWG;
    }

    public void setVehicleDamageNumWG(int vehicleDamageNumWG) {
        this.vehicleDamageNumWG = vehicleDamageNumWG;
    }

    public String getVehicleDegreeWG() {
        return vehicleDegreeWG;
    }

    public void setVehicleDegreeWG(String vehicleDegreeWG) {
        this.vehicleDegreeWG = vehicleDegreeWG;
    }

    /**
     * Can return null rather than an empty list when the key was missing, so callers that iterate
     * it need a null check.
     */
    public List<Damage> getDamageGJList() {
        return damageGJList;
    }

    public void setDamageGJList(List<Damage> damageGJList) {
        this.damageGJList = damageGJList;
    }

    public List<Damage> getDamageJDList() {
        return damageJDList;
    }

    public void setDamageJDList(List<Damage> damageJDList) {
        this.damageJDList = damageJDList;
    }

    public List<Damage> getDamageNSList() {
        return damageNSList;
    }

    public void setDamageNSList(List<Damage> damageNSList) {
        this.damageNSList = damageNSList;
    }

    /**
     * Has the same null case as the other three lists.
     */
    public List<Damage> getDamageWGList() {
        return damageWGList;
    }

    public void setDamageWGList(List<Damage> damageWGList) {
        this.damageWGList = damageWGList;
    }
}

/*
 * Holds one part entry decoded by Gson: two floats, partX and partY, plus five strings for block
 * code, block name, part code, damage code and part name. Each is taken from the JSON key spelled
 * like the field and passed through its getter and setter unchanged.
 */
package com.cynemex.cardealer.result;

public class Part {
    /**
     * Both floats read 0.0 when their keys are missing, which looks the same as a real 0 value.
     */
    private float partX;
    private float partY;

    private String partBlockCode;
    private String partBlockName;
    private String partCode;
    private String partDamageCode;
    private String partName;

    public float getPartX() {
        return partX;
    }

    public void setPartX(float partX) {
        this.partX = partX;
    }

    public float getPartY() {
        return partY;
    }

    public void setPartY(float partY) {
        this.partY = partY;
    }

    public String getPartBlockCode() {
        return partBlockCode;
    }

    public void setPartBlockCode(String partBlockCode) {
        this.partBlockCode = partBlockCode;
    }

    public String getPartBlockName() {
        return partBlockName;
    }

    public void setPartBlockName(String partBlockName) {
        this.partBlockName = partBlockName;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getPartDamageCode() {
        return partDamageCode;
    }

    public void setPartDamageCode(String partDamageCode) {
        this.partDamageCode = partDamageCode;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }
}

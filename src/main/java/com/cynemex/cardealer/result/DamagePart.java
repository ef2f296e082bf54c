/*
 * Mutable bean for one damaged part, holding a name, the name of its block and an x/y position
 * stored as floats.
 */
package com.cynemex.cardealer.result;

//验车报告中每一个车辆损伤部位的实体类
public class DamagePart {
    private String partName;
    /**
     * Both coordinates read 0.0f until set, which looks the same as a real point at the origin.
     */
    private float partX;
    private float partY;
    private String partBlockName;

    public String getPartBlockName() {
        return partBlockName;
    }

    public void setPartBlockName(String partBlockName) {
        this.partBlockName = partBlockName;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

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
}

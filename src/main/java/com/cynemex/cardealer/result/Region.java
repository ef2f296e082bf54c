/*
 * Describes one block by code, name and part code, with float position and size values and a float
 * part number. Every numeric field is a float that reads 0 until set, so an unset coordinate looks
 * the same as a block placed at 0.
 */
package com.cynemex.cardealer.result;

public class Region {

    private String blockCode;
    private float blockHeight;
    private String blockName;
    private String blockPartCode;
    /**
     * blockPartNumber is a float, so fractional values are kept exactly as given.
     */
    private float blockPartNumber;
    private float blockWeight;
    /**
     * blockX and blockY are stored as given. No scaling, clamping or unit conversion happens here.
     */
    private float blockX;
    private float blockY;

    public String getBlockCode() {
        return blockCode;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public float getBlockHeight() {
        return blockHeight;
    }

    public void setBlockHeight(float blockHeight) {
        this.blockHeight = blockHeight;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBlockPartCode() {
        return blockPartCode;
    }

    public void setBlockPartCode(String blockPartCode) {
        this.blockPartCode = blockPartCode;
    }

    public float getBlockPartNumber() {
        return blockPartNumber;
    }

    public void setBlockPartNumber(float blockPartNumber) {
        this.blockPartNumber = blockPartNumber;
    }

    public float getBlockWeight() {
        return blockWeight;
    }

    public void setBlockWeight(float blockWeight) {
        this.blockWeight = blockWeight;
    }

    public float getBlockX() {
        return blockX;
    }

    public void setBlockX(float blockX) {
        this.blockX = blockX;
    }

    public float getBlockY() {
        return blockY;
    }

    public void setBlockY(float blockY) {
        this.blockY = blockY;
    }
}

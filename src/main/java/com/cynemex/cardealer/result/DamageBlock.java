/*
 * Holds one blockName string, filled from the block_* keys of Damage, and null when absent.
 */
package com.cynemex.cardealer.result;

public class DamageBlock {
    private String blockName;

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }
}

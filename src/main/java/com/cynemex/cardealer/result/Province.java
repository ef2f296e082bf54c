/*
 * One province entry with a name, an integer id and a choose flag.
 */
package com.cynemex.cardealer.result;

public class Province {
    private String prov_name;
    /**
     * prov_id reads 0 until it is set.
     */
    private int prov_id;
    /**
     * choose starts false and changes only through setChoose.
     */
    private boolean choose;//是否是选中的省

    public String getProv_name() {
        return prov_name;
    }

    public void setProv_name(String prov_name) {
        this.prov_name = prov_name;
    }

    public int getProv_id() {
        return prov_id;
    }

    public void setProv_id(int prov_id) {
        this.prov_id = prov_id;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}

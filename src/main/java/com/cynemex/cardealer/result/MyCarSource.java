/*
 * Holds one shop entry from the "siteShopInfos" list: a group id, a shop name and two int values
 * named pats and siteshops. Each is filled from the matching JSON key and passed through its
 * getter and setter unchanged.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

public class MyCarSource implements Serializable{
    private int groupid;
    private int pats;
    private String shopname;
    private int siteshops;

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public int getPats() {
        return pats;
    }

    public void setPats(int pats) {
        this.pats = pats;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public int getSiteshops() {
        return siteshops;
    }

    public void setSiteshops(int siteshops) {
        this.siteshops = siteshops;
    }
}

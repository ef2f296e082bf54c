/*
 * One message row: id, shop name and the creation, last-follow and read times, all as strings.
 * readtime is the only field with a setter, so it alone can change after the object is filled.
 */
package com.cynemex.cardealer.result;

public class NewsBean {
    private String id;
    private String shopname;
    private String createtime;
    private String lastfollowtime;
    private String readtime;

    public String getId() {
        return id;
    }

    public String getShopname() {
        return shopname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getLastfollowtime() {
        return lastfollowtime;
    }

    public String getReadtime() {
        return readtime;
    }

    public void setReadtime(String readtime) {
        this.readtime = readtime;
    }
}

/*
 * Serializable shop record with id, group and shop names, a type and two image pairs, so it can be
 * put into an Intent as an extra. Each image string has a second field (image1byte, image2byte)
 * stored beside it. This class never converts between the two and only exposes them read-only.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

public class CarSource implements Serializable {
    private String id;
    private String groupId;
    private String groupName;
    private String shopName;
    private String type;
    private String image1;
    private String image1byte;
    private String image2;
    private String image2byte;

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getType() {
        return type;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage1byte() {
        return image1byte;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage2byte() {
        return image2byte;
    }
}

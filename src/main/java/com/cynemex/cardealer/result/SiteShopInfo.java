/*
 * Flat record of one shop as the server sends it: identifiers, owner contact details, type and
 * status, location, brand, group, manager and timestamps. Every field except managerid is a
 * String, so numbers and dates arrive unparsed and unvalidated. There are getters but no setters,
 * so instances are filled by reflective deserialization and then only read. It implements
 * Serializable so a whole record can be passed between components, which holds only while every
 * field type is serializable.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

public class SiteShopInfo implements Serializable {
    private String id;
    private String shopid;
    private String supplierid;
    private String shopName;
    private String owner;
    private String phone;
    private String wechat;
    private String birthday;
    private String type;
    private String status;
    private String province;
    private String city;
    private String sourcearea;
    private String brand;
    private String monthdisplace;
    private String groupid;
    private String groupname;
    /**
     * The only numeric field: a missing value leaves it 0 rather than null, so 0 cannot be told
     * apart from an absent value.
     */
    private int managerid;
    private String accountuser;
    /**
     * The times are kept as the server's text; nothing here parses them, so callers must format or
     * compare them themselves.
     */
    private String createtime;
    private String updatetime;
    private String followuptime;
    private String nextfollowuptime;
    /**
     * Kept as text even if it holds a number, so any arithmetic needs the caller to parse it and
     * handle empty values.
     */
    private String overdueDay;

    public String getId() {
        return id;
    }

    public String getShopid() {
        return shopid;
    }

    public String getSupplierid() {
        return supplierid;
    }

    public String getShopName() {
        return shopName;
    }

    public String getOwner() {
        return owner;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechat() {
        return wechat;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getSourcearea() {
        return sourcearea;
    }

    public String getBrand() {
        return brand;
    }

    public String getMonthdisplace() {
        return monthdisplace;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public int getManagerid() {
        return managerid;
    }

    public String getAccountuser() {
        return accountuser;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getFollowuptime() {
        return followuptime;
    }

    public String getNextfollowuptime() {
        return nextfollowuptime;
    }

    public String getOverdueDay() {
        return overdueDay;
    }
}

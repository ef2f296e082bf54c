/*
 * One row of a follow-up list: shop name, type, an int status, account and three time strings,
 * plus overdueDay. All of these are read-only, and the times and overdueDay stay strings with no
 * parsing. isSelect is the only mutable field.
 */
package com.cynemex.cardealer.result;

public class CarSourceManager {
    private String id;
    private String shopname;
    private String type;
    private int status;
    private String accountuser;
    private String followuptime;
    private String updatetime;
    private String nextFollowUpTime;
    private String overdueDay;
    private boolean isSelect;//是否选中，只在本地使用

    public String getId() {
        return id;
    }

    public String getShopname() {
        return shopname;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getAccountuser() {
        return accountuser;
    }

    public String getFollowuptime() {
        return followuptime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getNextFollowUpTime() {
        return nextFollowUpTime;
    }

    public String getOverdueDay() {
        return overdueDay;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * isSelect starts false in each new instance and changes only through this setter.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}

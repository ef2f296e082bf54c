/*
 * One menu with its id, name and the LoginOperas entries read from the loginOperasList key. The id
 * and name can be changed through setters, but the list has only a getter, so it stays as filled.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginMenuOperas {
    private int menuId;
    private String menuname;
    @SerializedName("loginOperasList")
    private List<LoginOperas> loginOperasList;

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    public List<LoginOperas> getLoginOperasList() {
        return loginOperasList;
    }
}

/*
 * Mutable bean for one menu operation, made up of an operaId, a menuId, an icon, a name, a mark
 * and two path strings. Its accessors only read and write fields.
 */
package com.cynemex.cardealer.result;

public class LoginOperas {
    private String icon;
    /**
     * Both ids are ints that read 0 when unset, which callers cannot tell apart from a real id of
     * 0.
     */
    private int menuId;
    /**
     * operaAbpath and operaRepath are stored independently, and nothing here derives one from the
     * other.
     */
    private String operaAbpath;
    private int operaId;
    private String operaMark;
    private String operaName;
    private String operaRepath;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getOperaAbpath() {
        return operaAbpath;
    }

    public void setOperaAbpath(String operaAbpath) {
        this.operaAbpath = operaAbpath;
    }

    public int getOperaId() {
        return operaId;
    }

    public void setOperaId(int operaId) {
        this.operaId = operaId;
    }

    public String getOperaMark() {
        return operaMark;
    }

    public void setOperaMark(String operaMark) {
        this.operaMark = operaMark;
    }

    public String getOperaName() {
        return operaName;
    }

    public void setOperaName(String operaName) {
        this.operaName = operaName;
    }

    public String getOperaRepath() {
        return operaRepath;
    }

    public void setOperaRepath(String operaRepath) {
        this.operaRepath = operaRepath;
    }
}

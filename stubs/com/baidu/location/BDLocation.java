// Stand-in for the Baidu Location SDK's BDLocation (com.baidu.location), an outside service not served here:
// a fix from the device's last known location; TypeServerError when the device has none.
package com.baidu.location;

public class BDLocation {
    public static final int TypeServerError = 167;
    static final int TypeGpsLocation = 61;
    static final int TypeNetWorkLocation = 161;
    private final int locType;
    private final String province, city, addrStr;

    BDLocation(int locType, String province, String city, String addrStr) {
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}

/*
 * Gson target with two independent lists: staffer entries from "appDealStafferInfos" and shop
 * entries from "shops". Each list is left null when its key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarSourceManagerApiData {

    @SerializedName(value = "appDealStafferInfos")
    private List<AppDealStafferInfo> appDealStafferInfoList;

    /**
     * Uses the same "shops" key as CarSourceApiData but decodes into CarSourceManager elements,
     * and which shape applies depends only on the class the caller parses into.
     */
    @SerializedName(value = "shops")
    private List<CarSourceManager> carSourceManagerList;

    public List<CarSourceManager> getCarSourceManagerList() {
        return carSourceManagerList;
    }

    public void setCarSourceManagerList(List<CarSourceManager> carSourceManagerList) {
        this.carSourceManagerList = carSourceManagerList;
    }


    public List<AppDealStafferInfo> getAppDealStafferInfoList() {
        return appDealStafferInfoList;
    }

    public void setAppDealStafferInfoList(List<AppDealStafferInfo> appDealStafferInfoList) {
        this.appDealStafferInfoList = appDealStafferInfoList;
    }

}

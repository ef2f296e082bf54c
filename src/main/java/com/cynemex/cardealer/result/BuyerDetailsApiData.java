/*
 * Wraps the single "appDealStafferInfo" JSON object; BuyerDetailsResult reaches it as
 * getBuyerDetailsApiData().getAppDealStafferInfo(), which is null when the key is absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class BuyerDetailsApiData {
    @SerializedName("appDealStafferInfo")
    private AppDealStafferInfo appDealStafferInfo;

    public AppDealStafferInfo getAppDealStafferInfo() {
        return appDealStafferInfo;
    }

    public void setAppDealStafferInfo(AppDealStafferInfo appDealStafferInfo) {
        this.appDealStafferInfo = appDealStafferInfo;
    }
}

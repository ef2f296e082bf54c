/*
 * Response type extending Result whose whole "apiData" object Gson binds straight to UpLoadImg,
 * with no ApiData wrapper between them.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class UpLoadImgResult extends Result {
    @SerializedName("apiData")
    private UpLoadImg upLoadImg;

    public UpLoadImg getUpLoadImg() {
        return upLoadImg;
    }

    public void setUpLoadImg(UpLoadImg upLoadImg) {
        this.upLoadImg = upLoadImg;
    }
}

/*
 * Response whose apiData object fills an ApiDataAddCar. Status checks come from the inherited
 * Result fields.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ResultAddaCar extends Result {

    @SerializedName("apiData")
    private ApiDataAddCar apiDataAddCar;

    public ApiDataAddCar getApiDataAddCar() {
        return apiDataAddCar;
    }

    public void setApiDataAddCar(ApiDataAddCar apiDataAddCar) {
        this.apiDataAddCar = apiDataAddCar;
    }

}

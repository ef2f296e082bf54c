/*
 * Gson payload holding three RaiserBean lists, read from the "cskfzy", "raiser" and "managers"
 * keys; each is null when its key is missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataBean {

    @SerializedName("cskfzy")
    private List<RaiserBean> cskfzy;
    @SerializedName("raiser")
    private List<RaiserBean> raiser;
    @SerializedName("managers")
    private List<RaiserBean> managers;

    public List<RaiserBean> getCskfzy() {
        return cskfzy;
    }

    public void setCskfzy(List<RaiserBean> cskfzy) {
        this.cskfzy = cskfzy;
    }

    public List<RaiserBean> getRaiser() {
        return raiser;
    }

    public void setRaiser(List<RaiserBean> raiser) {
        this.raiser = raiser;
    }

    /**
     * The accessor pair is named getManager/setManager while the field and key are managers; Gson
     * binds through the field, so the method names do not affect parsing.
     */
    public List<RaiserBean> getManager() {
        return managers;
    }

    public void setManager(List<RaiserBean> managers) {
        this.managers = managers;
    }
}

/*
 * One row of the "siteshopsendcarlist" array. Gson fills each field from a JSON key spelled
 * exactly like the field name, since none carries @SerializedName. Each getter returns null for a
 * key the row lacks.
 */
package com.cynemex.cardealer.result;

public class SiteShopSendCarList {
    private String cheliangVINhao;
    private String chexing;
    /**
     * All three prices are kept as the text received, so "12.5" stays a String; sorting or
     * arithmetic on them needs parsing by the caller first.
     */
    private String startprice;
    private String reserveprice;
    private String finalprice;

    public String getChexing() {
        return chexing;
    }

    public void setChexing(String chexing) {
        this.chexing = chexing;
    }

    public String getCheliangVINhao() {
        return cheliangVINhao;
    }

    public void setCheliangVINhao(String cheliangVINhao) {
        this.cheliangVINhao = cheliangVINhao;
    }

    public String getStartprice() {
        return startprice;
    }

    public void setStartprice(String startprice) {
        this.startprice = startprice;
    }

    public String getReserveprice() {
        return reserveprice;
    }

    public void setReserveprice(String reserveprice) {
        this.reserveprice = reserveprice;
    }

    public String getFinalprice() {
        return finalprice;
    }

    public void setFinalprice(String finalprice) {
        this.finalprice = finalprice;
    }
}

/*
 * Result subtype for a payload shaped apiData, then an auctionSource array, then objects with
 * sourceArea and sourceId, modelled as nested static classes. No @SerializedName is used here, so
 * under Gson's default naming each JSON key must equal its field name exactly.
 */
package com.cynemex.cardealer.result;

import java.util.List;

public class AuctionSource extends Result {


    /**
     * Bound from the "apiData" key by field name; null if the response omits it.
     */
    private ApiDataBean apiData;

    public ApiDataBean getApiData() {
        return apiData;
    }

    public void setApiData(ApiDataBean apiData) {
        this.apiData = apiData;
    }

    public static class ApiDataBean {
        private List<AuctionSourceBean> auctionSource;

        public List<AuctionSourceBean> getAuctionSource() {
            return auctionSource;
        }

        public void setAuctionSource(List<AuctionSourceBean> auctionSource) {
            this.auctionSource = auctionSource;
        }

        /**
         * Declared static so Gson can create instances without an enclosing ApiDataBean; both
         * values are kept as strings, so any numeric id stays text.
         */
        public static class AuctionSourceBean {
            private String sourceArea;
            private String sourceId;

            public String getSourceArea() {
                return sourceArea;
            }

            public void setSourceArea(String sourceArea) {
                this.sourceArea = sourceArea;
            }

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }
        }


    }



}

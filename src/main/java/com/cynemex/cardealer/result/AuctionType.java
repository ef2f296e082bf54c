/*
 * Standalone response model that does not extend Result: it carries its own errorcode string and a
 * payload of apiData holding an auctionSourceType array. Each entry pairs a sourcetype value with
 * a sourcetypename and also carries a choose flag. JSON keys match the field names.
 */
package com.cynemex.cardealer.result;

import java.util.List;

public class AuctionType {
    private ApiDataBean apiData;

    /**
     * Kept as a String, so callers compare it as text with equals rather than as a number; null
     * when the response has no "errorcode".
     */
    private String errorcode;

    public ApiDataBean getApiData() {
        return apiData;
    }

    public void setApiData(ApiDataBean apiData) {
        this.apiData = apiData;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public static class ApiDataBean {
        private List<AuctionSourceTypeBean> auctionSourceType;

        public List<AuctionSourceTypeBean> getAuctionSourceType() {
            return auctionSourceType;
        }

        public void setAuctionSourceType(List<AuctionSourceTypeBean> auctionSourceType) {
            this.auctionSourceType = auctionSourceType;
        }

        /**
         * Static nested so Gson can instantiate it on its own while filling the auctionSourceType
         * list.
         */
        public static class AuctionSourceTypeBean {
            private String sourcetype;
            private String sourcetypename;
            /**
             * Defaults to false when the JSON has no "choose" key. setChoose lets code change it
             * after parsing; that change lives only in this object, not in the response.
             */
            private boolean choose;

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public String getSourcetype() {
                return sourcetype;
            }

            public void setSourcetype(String sourcetype) {
                this.sourcetype = sourcetype;
            }

            public String getSourcetypename() {
                return sourcetypename;
            }

            public void setSourcetypename(String sourcetypename) {
                this.sourcetypename = sourcetypename;
            }
        }

    }

}

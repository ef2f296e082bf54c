/*
 * Gson target for the type-ahead replies: the base Result fields plus one nested object with five
 * lists. Keys a reply leaves out stay null, so callers must null-check the list for their search.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Type-ahead reply of the VIN, plate and name searches. Each search fills only its own key.
 */
public class VINListResult extends Result {
    /**
     * The JSON key is apiData; only the Java name differs, so renaming this field does not change
     * parsing.
     */
    @SerializedName("apiData")
    private VinListApiData vinListApiData;

    public VinListApiData getVinListApiData() {
        return vinListApiData;
    }

    public static class VinListApiData {
        private String[] fvinList;
        private String[] apiAuctionCars;
        private String[] shopnames;
        private String[] carinfos;
        /**
         * Unlike the four string arrays, this key carries objects, parsed as a list of
         * CarTransferInfos.
         */
        @SerializedName("carTransferInfos")
        private List<CarTransferInfos> carTransferInfosList;

        public String[] getFvinList() {
            return fvinList;
        }

        public String[] getApiAuctionCars() {
            return apiAuctionCars;
        }

        public String[] getShopnames() {
            return shopnames;
        }

        public String[] getCarinfos() {
            return carinfos;
        }

        public List<CarTransferInfos> getCarTransferInfosList() {
            return carTransferInfosList;
        }
    }
}

/*
 * Result subtype whose "apiData" object becomes a CSKFZYApiData holding the "cskfzy" list, null
 * when absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class CSKFZYResult extends Result {
    @SerializedName("apiData")
    private CSKFZYApiData cskfzyApiData;

    public CSKFZYApiData getCskfzyApiData() {
        return cskfzyApiData;
    }

    public void setCskfzyApiData(CSKFZYApiData cskfzyApiData) {
        this.cskfzyApiData = cskfzyApiData;
    }
}

/*
 * Binds the "cskfzy" JSON array into a list of CSKFZY items; the list is null if the key is
 * missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CSKFZYApiData {
    @SerializedName("cskfzy")
    private List<CSKFZY> cskfzyLsit;

    public List<CSKFZY> getCskfzyLsit() {
        return cskfzyLsit;
    }

    public void setCskfzyLsit(List<CSKFZY> cskfzyLsit) {
        this.cskfzyLsit = cskfzyLsit;
    }
}

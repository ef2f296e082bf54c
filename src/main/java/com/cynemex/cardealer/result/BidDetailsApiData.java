/*
 * Wraps the bidDetailsList array of a reply as BidDetails items; the list is null when the key is
 * absent.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BidDetailsApiData {
    @SerializedName("bidDetailsList")
    private List<BidDetails> bidDetailsList;

    public List<BidDetails> getBidDetailsList() {
        return bidDetailsList;
    }
}

/*
 * Response whose apiData object fills a ReturnVisitHistoryApiData. That payload can be null, but
 * once present, its getVisitHistoryList never returns null.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

public class ReturnVisitHistoryResult extends Result {
    @SerializedName("apiData")
   private ReturnVisitHistoryApiData returnVisitHistoryApiData;

    public ReturnVisitHistoryApiData getReturnVisitHistoryApiData() {
        return returnVisitHistoryApiData;
    }

    public void setReturnVisitHistoryApiData(ReturnVisitHistoryApiData returnVisitHistoryApiData) {
        this.returnVisitHistoryApiData = returnVisitHistoryApiData;
    }
}

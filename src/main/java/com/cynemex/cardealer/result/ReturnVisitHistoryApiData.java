/*
 * Holds the visitHistory array of a response as a list of VisitHistory.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReturnVisitHistoryApiData {
    @SerializedName("visitHistory")
    List<VisitHistory> visitHistoryList;

    /**
     * 返回电访记录，为null时返回新的空列表
     */
    public List<VisitHistory> getVisitHistoryList() {
        // The empty list is built fresh on each call and never stored, so items added to it are
        // lost. A non-null field is returned as it is, so changes to it stay.
        if (visitHistoryList == null) {
            return new ArrayList<VisitHistory>();
        }
        return visitHistoryList;
    }

    public void setVisitHistoryList(List<VisitHistory> visitHistoryList) {
        this.visitHistoryList = visitHistoryList;
    }
}

/*
 * Wraps the report array of a reply as ReportBean items, null when the key is missing.
 */
package com.cynemex.cardealer.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataIdentity {
    @SerializedName("report")
    private List<ReportBean> report;

    public List<ReportBean> getReport() {
        return report;
    }
}

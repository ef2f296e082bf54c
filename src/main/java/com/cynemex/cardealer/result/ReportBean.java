/*
 * Pairs a column count with a text for one report entry. The setters accept any value, including
 * zero or negative counts and null text.
 */
package com.cynemex.cardealer.result;

public class ReportBean {
    private int cloumnCount;//单元格数
    private String reportColumnName;//文字描述
    public int getCloumnCount() {
        return cloumnCount;
    }

    public void setCloumnCount(int cloumnCount) {
        this.cloumnCount = cloumnCount;
    }

    public String getReportColumnName() {
        return reportColumnName;
    }

    public void setReportColumnName(String reportColumnName) {
        this.reportColumnName = reportColumnName;
    }

}

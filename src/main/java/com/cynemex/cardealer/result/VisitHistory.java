/*
 * One visit entry, with operator name, remark, score and visit time all kept as unparsed strings;
 * numeric use of score needs parsing.
 */
package com.cynemex.cardealer.result;

public class VisitHistory {
    private String operatorName;
    private String remark;
    private String score;
    private String visitTime;

    public String getOperatorName() {
        return operatorName;
    }

    public String getRemark() {
        return remark;
    }

    public String getScore() {
        return score;
    }

    public String getVisitTime() {
        return visitTime;
    }
}

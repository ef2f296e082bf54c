/*
 * One source entry holding an id, auction date, area and type, all Strings bound from same-named
 * JSON keys, plus a select flag.
 */
package com.cynemex.cardealer.result;

public class SourceAndDate {
    private String sourceId;
    private String auctionDate;
    private String sourceArea;
    private String sourceType;
    /**
     * Defaults to false and is read from a "select" key only if the JSON has one; setSelect can
     * change it later.
     */
    private boolean select;

    /**
     * Returns "" for an entry without "sourceType", whereas getSourceArea in that case returns
     * null.
     */
    public String getSourceType() {
        return sourceType == null ? "" : sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getAuctionDate() {
        return auctionDate;
    }

    public void setAuctionDate(String auctionDate) {
        this.auctionDate = auctionDate;
    }

    public String getSourceArea() {
        return sourceArea;
    }

    public void setSourceArea(String sourceArea) {
        this.sourceArea = sourceArea;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

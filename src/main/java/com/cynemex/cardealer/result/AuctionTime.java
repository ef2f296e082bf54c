/*
 * Serializable record of an auction date with its source, sourceId and total count, so it can be
 * put into an Intent or Bundle. All four fields are read-only.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

public class AuctionTime implements Serializable {
    private String auctionDate;
    private String source;
    private String sourceId;
    private int total;

    public String getAuctionDate() {
        return auctionDate;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getTotal() {
        return total;
    }
}

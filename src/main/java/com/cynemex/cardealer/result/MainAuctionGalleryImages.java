/*
 * Serializable holder of one gallery image string, with both a getter and a setter.
 */
package com.cynemex.cardealer.result;

import java.io.Serializable;

public class MainAuctionGalleryImages implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

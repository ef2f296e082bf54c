package com.cynemex.cardealer.result;

import java.io.Serializable;

public class DrivingLicensePicture implements Serializable {
    private String image;

    /**
     * The path itself: callers build the picture URL as domain + item.
     */
    @Override
    public String toString() {
        return image;
    }
}

/*
 * Read-only pair of strings, path and imageUrl, exposed through getters, with no setters.
 */
package com.cynemex.cardealer.result;

public class UpLoadImg {
    private String path;
    private String imageUrl;

    public String getPath() {
        return path;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

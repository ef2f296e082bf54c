// Replacement of TakePhoto (com.jph.takephoto), which no registry serves: one picked image.
package com.jph.takephoto.model;

/**
 * originalPath is the file taken or picked; compressPath is its compressed copy, or null when
 * compression is off.
 */
public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}

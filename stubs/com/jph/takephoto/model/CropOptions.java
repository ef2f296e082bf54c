// Replacement of TakePhoto (com.jph.takephoto), which no registry serves: crop settings (aspect and own crop screen).
package com.jph.takephoto.model;

/**
 * Built by TackPhotoHelper.getCropOptions(); no take of the app crops, so nothing reads it yet.
 */
public class CropOptions {
    private int aspectX;
    private int aspectY;
    private boolean withOwnCrop;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}

// Replacement of TakePhoto (com.jph.takephoto), which no registry serves: options of a take.
package com.jph.takephoto.model;

/**
 * correctImage turns camera shots upright by their EXIF orientation. withOwnGallery is kept as
 * asked; this replacement has no gallery of its own and always uses the system picker.
 */
public class TakePhotoOptions {
    private boolean withOwnGallery;
    private boolean correctImage;

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}

/*
 * Immutable set of native-ad request options produced by its Builder. Callers set values on the
 * Builder through chained setters or its public fields, then build() copies every field into a new
 * config through the Builder's static getters. Each build() takes a fresh snapshot, so later
 * changes to the Builder leave earlier configs untouched. The one exception is the VideoConfig
 * object, which is kept by reference rather than copied.
 */
package nativeads;

import ads.VideoConfig;

public final class NativeAdOptionsConfig {
    /**
     * Set through setShouldReturnUrls and read back through shouldReturnUrlsForImages; it is a
     * separate flag from returnUrlsForImages.
     */
    public final boolean shouldReturnUrls;
    public final int mediaAspect;
    public final boolean requestCustomMute;
    public final int adChoicesPlacement;
    public final VideoConfig videoOptions;
    /**
     * Set through setReturnUrlsForImages and read back through isReturnUrlsForImages.
     */
    public final boolean returnUrlsForImages;
    public final boolean requestMultipleImages;
    public final int imageScale;
    public final int imageOrientation;

    /**
     * Copies the builder's current values field by field; a null builder makes the first getter
     * call throw NullPointerException.
     */
    public NativeAdOptionsConfig(Builder builder) {
        shouldReturnUrls = Builder.getShouldReturnUrls(builder);
        mediaAspect = Builder.getMediaAspect(builder);
        requestCustomMute = Builder.getRequestCustomMute(builder);
        adChoicesPlacement = Builder.getAdChoicesPlacement(builder);
        videoOptions = Builder.getVideoOptions(builder);
        returnUrlsForImages = Builder.getReturnUrlsForImages(builder);
        requestMultipleImages = Builder.getRequestMultipleImages(builder);
        imageScale = Builder.getImageScale(builder);
        imageOrientation = Builder.getImageOrientation(builder);
    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public int getMediaAspect() {
        return mediaAspect;
    }

    public VideoConfig getVideoOptions() {
        return videoOptions;
    }

    public boolean shouldRequestCustomMute() {
        return requestCustomMute;
    }

    /**
     * Reads the shouldReturnUrls field; see isReturnUrlsForImages for the other URL flag.
     */
    public boolean shouldReturnUrlsForImages() {
        return shouldReturnUrls;
    }

    public final boolean shouldRequestMultipleImages() {
        return requestMultipleImages;
    }

    public final int getImageScale() {
        return imageScale;
    }

    public final boolean isReturnUrlsForImages() {
        return returnUrlsForImages;
    }

    public final int getImageOrientation() {
        return imageOrientation;
    }

    /**
     * Mutable, unsynchronized collector of option values. Every setter returns this so calls can
     * be chained, and one builder may be built any number of times.
     */
    public static final class Builder {
        /**
         * Defaults when a setter is never called: all flags false, mediaAspect and imageScale 0,
         * adChoicesPlacement and imageOrientation 1, and videoOptions null.
         */
        public boolean shouldReturnUrls = false;
        public int mediaAspect = 0;
        public boolean requestCustomMute = false;
        public int adChoicesPlacement = 1;
        public VideoConfig videoOptions;
        public boolean returnUrlsForImages = false;
        public boolean requestMultipleImages = false;
        public int imageScale = 0;
        public int imageOrientation = 1;

        /**
         * Each call returns a new config that reflects the builder's values at that moment.
         */
        public NativeAdOptionsConfig build() {
            return new NativeAdOptionsConfig(this);
        }

        /**
         * Sets both image fields in one call; for example, setImageScaleAndMultiple(2, true)
         * leaves imageScale at 2 and requestMultipleImages true.
         */
        public Builder setImageScaleAndMultiple(int imageScale, boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            this.imageScale = imageScale;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public Builder setMediaAspect(int mediaAspect) {
            this.mediaAspect = mediaAspect;
            return this;
        }

        public Builder setReturnUrlsForImages(boolean returnUrlsForImages) {
            this.returnUrlsForImages = returnUrlsForImages;
            return this;
        }

        public Builder setRequestCustomMute(boolean requestCustomMute) {
            this.requestCustomMute = requestCustomMute;
            return this;
        }

        public Builder setShouldReturnUrls(boolean shouldReturnUrls) {
            this.shouldReturnUrls = shouldReturnUrls;
            return this;
        }

        /**
         * Stores the reference as given; null is accepted and leaves the built config's
         * videoOptions null.
         */
        public Builder setVideoOptions(VideoConfig videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public final Builder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        /**
         * Static getters that the config constructor uses to read each field; they return the raw
         * values without validation.
         */
        public static int getAdChoicesPlacement(Builder builder) {
            return builder.adChoicesPlacement;
        }

        public static int getImageScale(Builder builder) {
            return builder.imageScale;
        }

        public static int getMediaAspect(Builder builder) {
            return builder.mediaAspect;
        }

        public static VideoConfig getVideoOptions(Builder builder) {
            return builder.videoOptions;
        }

        public static boolean getRequestMultipleImages(Builder builder) {
            return builder.requestMultipleImages;
        }

        public static boolean getRequestCustomMute(Builder builder) {
            return builder.requestCustomMute;
        }

        public static boolean getShouldReturnUrls(Builder builder) {
            return builder.shouldReturnUrls;
        }

        public static boolean getReturnUrlsForImages(Builder builder) {
            return builder.returnUrlsForImages;
        }

        public static int getImageOrientation(Builder builder) {
            return builder.imageOrientation;
        }
    }
}

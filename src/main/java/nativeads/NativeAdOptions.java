/*
 * Abstract getter-only view of a native ad's extras, image, body and header text, plus a listener
 * type that receives one instance.
 */
package nativeads;

import ads.AdImage;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class NativeAdOptions {

    public interface OptionsListener {
        void onOptions(NativeAdOptions nativeAdOptions);
    }

    public static abstract class NativeAdSpec {}

    public abstract Object getExtras();

    public abstract AdImage getImage();

    public abstract String getBodyText();

    public abstract String getHeaderText();

    public static abstract class ImageOptionsBase {}
}

/*
 * Wraps a single NativeAdView in a final field set once by the constructor.
 */
package nativeads;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdViewWrapper {
    public final NativeAdView adView;

    public NativeAdViewWrapper(NativeAdView adView) {
        this.adView = adView;
    }
}

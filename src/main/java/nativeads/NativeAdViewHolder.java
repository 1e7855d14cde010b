/*
 * Holds one NativeAdView reference, fixed at construction and possibly null.
 */
package nativeads;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdViewHolder {
    public final NativeAdView adView;

    public NativeAdViewHolder(NativeAdView adView) {
        this.adView = adView;
    }
}

// Stand-in for the ads SDK's interstitial ad (the SDK is not rebuilt here); see adcore.FullScreenAd.
package interstitialad;

import android.content.Context;

import adcore.AdParams;
import adcore.FullScreenAd;
import adcore.LoadError;

public class InterstitialAd extends FullScreenAd {
    public interface LoadCallback {
        void onLoaded(InterstitialAd ad);

        void onLoadFailed(LoadError loadAdError);
    }

    public static void load(Context context, String adUnitId, AdParams params, LoadCallback callback) {
        answerLater(() -> callback.onLoaded(new InterstitialAd()));
    }
}

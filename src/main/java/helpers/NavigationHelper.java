/*
 * Holds at most one ad. The constructor starts a load, onLoaded stores the result, and navigate
 * takes the stored ad, clearing the field before show so it is not shown twice. navigate then
 * starts the next load. A navigate before any load has finished reports that no ad was shown.
 */
package helpers;

import android.app.Activity;

import adcore.AdParams;
import adcore.FullScreenListener;
import adcore.LoadError;
import adcore.ShowError;
import callback.BooleanCallback;
import interstitialad.InterstitialAd;

/**
 * Shows the loaded interstitial ad between a drawer choice and what follows it. The callback gets
 * true once a shown ad is dismissed, false at once when none is loaded.
 */
public class NavigationHelper {
    public final Activity activity;
    public InterstitialAd interstitialAd;

    public NavigationHelper(Activity activity) {
        this.activity = activity;
        loadAd();
    }

    public void navigate(BooleanCallback callback) {
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        if (ad == null) {
            // A null callback is allowed on every path; the outcome is then just dropped.
            if (callback != null) callback.onResult(false);
        } else {
            ad.setListener(new FullScreenListener() {
                @Override
                public void onDismissed() {
                    if (callback != null) callback.onResult(true);
                }

                @Override
                public void onShowFailed(ShowError adError) {
                    if (callback != null) callback.onResult(false);
                }
            });
            ad.show(activity);
        }
        // Reloading whether or not an ad was shown keeps one ready for the next navigate.
        loadAd();
    }

    public final void loadAd() {
        InterstitialAd.load(activity, "", new AdParams.Builder().build(), new InterstitialAd.LoadCallback() {
            @Override
            public void onLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onLoadFailed(LoadError loadAdError) {
            }
        });
    }
}

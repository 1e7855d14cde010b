// Stand-in for the ads SDK's app-open ad (the SDK is not rebuilt here); see adcore.FullScreenAd.
package openad;

import android.content.Context;

import adcore.AdParams;
import adcore.FullScreenAd;
import adcore.LoadError;

public class OpenAd extends FullScreenAd {
    public interface LoadCallback {
        void onLoaded(OpenAd appOpenAd);

        void onLoadFailed(LoadError loadAdError);
    }

    public static void load(Context context, String adUnitId, AdParams params, LoadCallback callback) {
        answerLater(() -> callback.onLoaded(new OpenAd()));
    }
}

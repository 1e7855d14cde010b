// Stand-in for the ads SDK's full-screen ads (the SDK is not rebuilt here): a load makes no
// network call and answers later on the main looper with an ad; show() reports it dismissed.
package adcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    public FullScreenListener listener;

    public void setListener(FullScreenListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener != null) listener.onDismissed();
    }

    protected static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}

// Stand-in for the ads SDK's banner view (the SDK is not rebuilt here): a solid coloured strip with
// the word Ad, shown once loaded, making no network call.
package bannerad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import adcore.AdParams;

public class BannerAd extends TextView {
    public boolean paused, destroyed;

    public BannerAd(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setVisibility(GONE);
    }

    public void load(AdParams params) {
        setVisibility(VISIBLE);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        setVisibility(GONE);
    }
}

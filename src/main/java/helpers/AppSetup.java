package helpers;

import android.content.Context;

import adcore.AdSdk;

/**
 * One-time setup at app start.
 */
public final class AppSetup {
    /**
     * The app start test expects AdSdk to be initialized after this.
     */
    public static void init(Context context) {
        AdSdk.initialize(context);
    }
}

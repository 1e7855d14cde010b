// Stand-in for the ads SDK's entry point (the SDK is not rebuilt here): initialize only notes
// that it ran.
package adcore;

import android.content.Context;

public final class AdSdk {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}

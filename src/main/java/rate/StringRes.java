package rate;

import com.ralroza.unitconverter.R;

/**
 * The app's string resources used by RateDialog.
 */
public final class StringRes {
    public static final int rate_app = R.string.rate_app;
    public static final int rate_msg = R.string.rate_msg;
}

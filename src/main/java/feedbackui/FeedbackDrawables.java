package feedbackui;

import com.ralroza.unitconverter.R;

/**
 * The feedback screen's drawables.
 */
public final class FeedbackDrawables {
    public static final int ma_dialog_bg_dark = R.drawable.ma_dialog_bg_dark;
}

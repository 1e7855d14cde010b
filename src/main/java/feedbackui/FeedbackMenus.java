package feedbackui;

import com.ralroza.unitconverter.R;

/**
 * The feedback screen's menu.
 */
public final class FeedbackMenus {
    public static final int feedback = R.menu.feedback;
}

package feedbackui;

import com.ralroza.unitconverter.R;

/**
 * The feedback screen's layout.
 */
public final class FeedbackLayouts {
    public static final int activity_feedback = R.layout.activity_feedback;
}

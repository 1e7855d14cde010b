package feedbackui;

import com.ralroza.unitconverter.R;

/**
 * The feedback screen's strings.
 */
public final class FeedbackStrings {
    public static final int thank_you_for_your_feedback = R.string.thank_you_for_your_feedback;
    public static final int ok = R.string.ok;
    public static final int not_be_empty = R.string.not_be_empty;
}

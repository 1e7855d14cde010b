package rate;

import com.ralroza.unitconverter.R;

/**
 * The rate dialog's layout.
 */
public final class LayoutRes {
    public static final int dialog_rate = R.layout.dialog_rate;
}

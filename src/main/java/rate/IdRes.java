package rate;

import com.ralroza.unitconverter.R;

/**
 * The view ids of the rate dialog's layout.
 */
public final class IdRes {
    public static final int rd_icon = R.id.rd_icon;
    public static final int rd_title = R.id.rd_title;
    public static final int rd_msg = R.id.rd_msg;
    public static final int rd_btn_good = R.id.rd_btn_good;
    public static final int rd_btn_not_good = R.id.rd_btn_not_good;
    public static final int rd_btn_remind_later = R.id.rd_btn_remind_later;
}

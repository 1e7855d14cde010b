/*
 * Shows a rate-the-app prompt while a network is up, until the user taps the good or not-good
 * button, which clears the show_rate flag in default SharedPreferences. The dialog is built on the
 * first successful showIfNeeded and reused afterwards. Every button click dismisses it and
 * finishes the host activity. Opening the prompt from landscape requests portrait, and cancelling
 * such a prompt requests landscape again before forwarding to any cancelListener.
 */
package rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.ralroza.feedback.FeedbackActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralroza.unitconverter.R;

/**
 * Rate prompt built from public fields set before showIfNeeded(); clicks on its three buttons are
 * handled here.
 */
public class RateDialog implements View.OnClickListener {

    /**
     * Supplies resources, preferences, intents and orientation changes, and is finished after any
     * button click.
     */
    public final Activity activity;
    /**
     * Each holds View.VISIBLE, INVISIBLE or GONE and is read only when the dialog is first built.
     */
    public int iconVisibility = View.VISIBLE,
            goodVisibility = View.VISIBLE,
            notGoodVisibility = View.VISIBLE,
            remindVisibility = View.VISIBLE;
    public boolean canceledOnTouchOutside = true, cancelable = true;
    /**
     * Created lazily by the first showIfNeeded that passes its checks; later calls reuse it, so
     * field changes made after that are not applied.
     */
    public AlertDialog dialog;

    public Drawable iconDrawable, backgroundDrawable;
    public String titleText, messageText;
    /**
     * Boxed so that null means keep the layout's own color; iconTint and buttonTint hold color
     * ints, not resource ids.
     */
    public Integer iconTint, titleColor, messageColor, buttonTint, buttonTextColor;
    public OnCancelListener cancelListener;
    public OnDismissListener dismissListener;
    public OnKeyListener keyListener;
    public OnShowListener showListener;

    public RateDialog(Activity activity) {
        this.activity = activity;
        titleText = activity.getString(R.string.rate_app);
        messageText = activity.getString(R.string.rate_msg);
    }

    /**
     * Installed only for prompts opened from landscape, where it replaces cancelListener on the
     * dialog, which is why it forwards to that listener itself.
     */
    private void onDialogCancel(DialogInterface dialog) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Returns false when no ConnectivityManager is available, when no network is active, or when
     * the active network is not connected.
     */
    public final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = null;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            activeNetworkInfo = cm.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * All three buttons share this handler. The remind-later button matches neither branch, so it
     * only dismisses and finishes, leaving show_rate true so the prompt can return.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rd_btn_not_good) {
            // Clearing "show_rate" makes later showIfNeeded() calls return false.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("show_rate", false).apply();
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
        } else if (v.getId() == R.id.rd_btn_good) {
            // Rating also stops future prompts, even if neither store link can be opened.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("show_rate", false).apply();
            // Tries the Play Store app first and falls back to the web store page if no activity
            // handles that. If the web page also fails, the click still closes the prompt.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))
                        .setPackage("com.android.vending"));
            } catch (ActivityNotFoundException anfe) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException anfe2) {
                    anfe2.printStackTrace();
                }
            }
        }
        // dismiss, unlike cancel, does not run the cancel listener, so a click never triggers the
        // landscape restore in onDialogCancel.
        dialog.dismiss();
        activity.finish();
    }

    /**
     * Returns false without showing anything when show_rate is false (it defaults to true) or no
     * network is up; otherwise shows the prompt and returns true.
     */
    public boolean showIfNeeded() {
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("show_rate", true)) {
            return false;
        }
        if (!isNetworkAvailable()) {
            return false;
        }
        // Orientation is checked on every call, so a reused dialog still gets the portrait lock
        // and the cancel handling when opened from landscape.
        boolean fromLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (fromLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (dialog == null) {
            // show() runs before the views are looked up, since findViewById on an AlertDialog
            // only finds content after the view is inflated; the show listener is attached
            // before it so that it hears the first show.
            dialog = new MaterialAlertDialogBuilder(activity)
                    .setCancelable(cancelable)
                    .setView(R.layout.dialog_rate)
                    .create();
            if (showListener != null) dialog.setOnShowListener(showListener);
            dialog.show();

            if (backgroundDrawable != null) {
                dialog.getWindow().setBackgroundDrawable(backgroundDrawable);
            }
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (cancelListener != null) dialog.setOnCancelListener(cancelListener);
            if (dismissListener != null) dialog.setOnDismissListener(dismissListener);
            if (keyListener != null) dialog.setOnKeyListener(keyListener);

            // Each id must be present in dialog_rate, because findViewById returns null otherwise
            // and the calls below would throw.
            ImageView iconImage = dialog.findViewById(R.id.rd_icon);
            TextView titleView = dialog.findViewById(R.id.rd_title);
            TextView messageView = dialog.findViewById(R.id.rd_msg);
            MaterialButton goodButton = dialog.findViewById(R.id.rd_btn_good);
            MaterialButton notGoodButton = dialog.findViewById(R.id.rd_btn_not_good);
            MaterialButton remindLaterButton = dialog.findViewById(R.id.rd_btn_remind_later);

            iconImage.setVisibility(iconVisibility);
            if (iconDrawable != null) {
                iconImage.setImageDrawable(iconDrawable);
            }
            if (iconTint != null) {
                iconImage.setColorFilter(iconTint);
            }
            titleView.setText(titleText);
            if (titleColor != null) {
                titleView.setTextColor(titleColor);
            }
            messageView.setText(messageText);
            if (messageColor != null) {
                messageView.setTextColor(messageColor);
            }
            goodButton.setVisibility(goodVisibility);
            notGoodButton.setVisibility(notGoodVisibility);
            remindLaterButton.setVisibility(remindVisibility);
            goodButton.setOnClickListener(this);
            notGoodButton.setOnClickListener(this);
            remindLaterButton.setOnClickListener(this);
            if (buttonTint != null) {
                // valueOf gives one color for every button state, so pressed and disabled states
                // share the tint.
                goodButton.setBackgroundTintList(ColorStateList.valueOf(buttonTint));
                notGoodButton.setBackgroundTintList(ColorStateList.valueOf(buttonTint));
                remindLaterButton.setBackgroundTintList(ColorStateList.valueOf(buttonTint));
            }
            if (buttonTextColor != null) {
                goodButton.setTextColor(buttonTextColor);
                notGoodButton.setTextColor(buttonTextColor);
                remindLaterButton.setTextColor(buttonTextColor);
            }
        } else {
            dialog.show();
        }
        // Set after any user cancelListener so that this wrapper takes effect; onDialogCancel
        // still calls the user listener.
        if (fromLandscape) {
            dialog.setOnCancelListener(this::onDialogCancel);
        }
        return true;
    }

    /**
     * Resolves the drawable immediately; it takes effect only if called before the dialog is first
     * built.
     */
    public RateDialog setBackgroundDrawableRes(@DrawableRes int drawableRes) {
        backgroundDrawable = ContextCompat.getDrawable(activity, drawableRes);
        return this;
    }

    /**
     * Takes a color resource and stores its resolved color int, unlike setIconTint, which takes a
     * color int directly.
     */
    public RateDialog setButtonTint(@ColorRes int tint) {
        buttonTint = ContextCompat.getColor(activity, tint);
        return this;
    }

    public RateDialog setIconTint(@ColorInt int tint) {
        iconTint = tint;
        return this;
    }
}

/*
 * Collects feedback text, a name and an email, checks them in that order, and sends them through
 * the service from FeedbackClient together with the device maker and model, the app label and the
 * package name. It then shows a thank-you dialog that cannot be cancelled, and dismissing it
 * finishes the activity. The floating button and the toolbar send item both lead into onClick. The
 * send item is made visible only when the app bar listener reports the collapsed state. An empty
 * field gets an error on its TextInputLayout, and a shared handler clears that error after 1.5
 * seconds.
 */
package com.ralroza.feedback;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import com.ralroza.unitconverter.R;

import feedbackui.AppBarStateListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText feedbackInput;
    public EditText nameInput;
    public EditText emailInput;
    public TextInputLayout feedbackLayout;
    public TextInputLayout nameLayout;
    public TextInputLayout emailLayout;
    /**
     * Stays null until onCreateOptionsMenu runs. The app bar listener checks for this before using
     * it.
     */
    public MenuItem sendMenuItem;
    /**
     * One handler is shared by all fields, so a new validation failure can cancel the pending
     * error-clear before posting its own. Built with no arguments in a field initializer, it uses
     * the looper of the thread that creates the activity.
     */
    public final Handler errorHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);

        feedbackInput = findViewById(R.id.et_feedback);
        nameInput = findViewById(R.id.et_name);
        emailInput = findViewById(R.id.et_email);

        feedbackLayout = findViewById(R.id.til_feedback);
        nameLayout = findViewById(R.id.til_name);
        emailLayout = findViewById(R.id.til_email);

        AppBarLayout appBar = findViewById(R.id.app_bar);
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int state) {
                // Offset changes can arrive before the options menu has been inflated.
                if (sendMenuItem != null) {
                    sendMenuItem.setVisible(state == COLLAPSED);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The first empty field stops the send, so only one error shows per tap. validateField
        // returns null for an empty field, and TextUtils.isEmpty treats null as empty.
        String feedback = validateField(feedbackInput, feedbackLayout);
        if (TextUtils.isEmpty(feedback)) return;
        String name = validateField(nameInput, nameLayout);
        if (TextUtils.isEmpty(name)) return;
        String email = validateField(emailInput, emailLayout);
        if (TextUtils.isEmpty(email)) return;

        // The device string joins Build.MANUFACTURER and Build.MODEL with one space. The request
        // is only queued here. The dialog below appears at once, without waiting for either
        // callback.
        FeedbackClient.getService().sendFeedback(name,
                email,
                Build.MANUFACTURER + " " + Build.MODEL,
                getAppLabel(),
                getPackageName(),
                feedback
        ).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

        // Because the dialog is not cancellable, it can only be closed with OK. Its dismiss
        // listener then finishes the activity. The window background is set after show(), because
        // getWindow() is taken from the shown dialog.
        new MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setMessage(R.string.thank_you_for_your_feedback)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(this::onFeedbackDialogDismissed)
                .show().getWindow()
                .setBackgroundDrawableResource(R.drawable.ma_dialog_bg_dark);
    }

    private void onFeedbackDialogDismissed(DialogInterface dialogInterface) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feedback, menu);
        sendMenuItem = menu.findItem(R.id.action_send_feedback);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send_feedback) {
            // Passes a null view. onClick never reads its argument, so the menu item and the
            // button share one path.
            onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final String getAppLabel() {
        ApplicationInfo applicationInfo = getApplicationInfo();
        int labelRes = applicationInfo.labelRes;
        // A labelRes of 0 means the manifest label is a plain string rather than a resource, so
        // nonLocalizedLabel is read instead.
        return labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : getString(labelRes);
    }

    /**
     * Returns the trimmed text, or null when it is empty after trimming. On null it also shows an
     * error, schedules clearing it, and moves focus to the field. For example, an input of "   "
     * becomes "" and fails.
     */
    public final String validateField(EditText editText, TextInputLayout textInputLayout) {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            textInputLayout.setError(getString(R.string.not_be_empty));
            // Cancels any earlier pending clear, so the 1500 ms countdown starts again from the
            // latest failed attempt.
            errorHandler.removeCallbacksAndMessages(null);
            errorHandler.postDelayed(() -> clearFieldError(textInputLayout), 1500);
            editText.requestFocus();
            return null;
        }
        return text;
    }

    /**
     * Static because it only touches the layout passed in. This lets the delayed lambda call it
     * without any activity state.
     */
    public static void clearFieldError(TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
    }
}

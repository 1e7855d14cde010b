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

import feedbackui.AppBarStateListener;
import feedbackui.FeedbackDrawables;
import feedbackui.FeedbackIds;
import feedbackui.FeedbackLayouts;
import feedbackui.FeedbackMenus;
import feedbackui.FeedbackStrings;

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
    public MenuItem sendMenuItem;
    public final Handler errorHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeedbackLayouts.activity_feedback);
        Toolbar toolbar = findViewById(FeedbackIds.toolbar);
        setSupportActionBar(toolbar);
        View fab = findViewById(FeedbackIds.fab);
        fab.setOnClickListener(this);

        feedbackInput = findViewById(FeedbackIds.et_feedback);
        nameInput = findViewById(FeedbackIds.et_name);
        emailInput = findViewById(FeedbackIds.et_email);

        feedbackLayout = findViewById(FeedbackIds.til_feedback);
        nameLayout = findViewById(FeedbackIds.til_name);
        emailLayout = findViewById(FeedbackIds.til_email);

        AppBarLayout appBar = findViewById(FeedbackIds.app_bar);
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int state) {
                if (sendMenuItem != null) {
                    sendMenuItem.setVisible(state == 1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        String feedback = validateField(feedbackInput, feedbackLayout);
        if (TextUtils.isEmpty(feedback)) return;
        String name = validateField(nameInput, nameLayout);
        if (TextUtils.isEmpty(name)) return;
        String email = validateField(emailInput, emailLayout);
        if (TextUtils.isEmpty(email)) return;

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

        new MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setMessage(FeedbackStrings.thank_you_for_your_feedback)
                .setPositiveButton(FeedbackStrings.ok, null)
                .setOnDismissListener(this::onFeedbackDialogDismissed)
                .show().getWindow()
                .setBackgroundDrawableResource(FeedbackDrawables.ma_dialog_bg_dark);
    }

    private void onFeedbackDialogDismissed(DialogInterface dialogInterface) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(FeedbackMenus.feedback, menu);
        sendMenuItem = menu.findItem(FeedbackIds.action_send_feedback);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == FeedbackIds.action_send_feedback) {
            onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final String getAppLabel() {
        ApplicationInfo applicationInfo = getApplicationInfo();
        int labeRes = applicationInfo.labelRes;
        return labeRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : getString(labeRes);
    }

    public final String validateField(EditText editText, TextInputLayout textInputLayout) {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            textInputLayout.setError(getString(FeedbackStrings.not_be_empty));
            errorHandler.removeCallbacksAndMessages(null);
            errorHandler.postDelayed(() -> clearFieldError(textInputLayout), 1500);
            editText.requestFocus();
            return null;
        }
        return text;
    }

    public static void clearFieldError(TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
    }
}

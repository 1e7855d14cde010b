/*
 * Covers the rate prompt shown on back and the feedback screen. back presses back and returns a
 * dialog only if a new one appeared. click presses a dialog button, expects the dialog gone and
 * the activity finishing, and returns any started intent. Preferences carry over between starts
 * inside a test, so the first test's steps build on each other. The feedback test runs a local
 * server on a free port and points feedback.url at it for the test's length.
 */
package com.ralroza.unitconverter;

import static android.os.Looper.getMainLooper;
import static com.ralroza.unitconverter.MainActivityTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ralroza.feedback.FeedbackActivity;
import com.ralroza.unitconverter.activity.MainActivity;
import com.ralroza.unitconverter.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import feedbackserver.FeedbackServer;
import rate.RateDialog;

@RunWith(RobolectricTestRunner.class)
public class RateFeedbackTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void noHelp() {
        AppPreferences.setShowHelp(false);
    }

    private static AlertDialog back(MainActivity activity) {
        int shown = ShadowDialog.getShownDialogs().size();
        activity.getOnBackPressedDispatcher().onBackPressed();
        // getLatestDialog alone could return a dialog from an earlier start, so the count decides
        // whether back added one.
        return ShadowDialog.getShownDialogs().size() > shown ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static Intent click(MainActivity activity, AlertDialog dialog, int button) {
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backShowsTheRatePromptUntilGoodOrNotGood() {
        MainActivity main = startMain();
        // "Remind later" finishes without starting anything, so the next start prompts again.
        assertNull(click(main, back(main), R.id.rd_btn_remind_later));

        main = startMain();
        Intent store = click(main, back(main), R.id.rd_btn_good);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // "Good" opens the store listing for the app's package.
        assertEquals("market://details?id=com.ralroza.unitconverter", store.getDataString());

        main = startMain();
        // After "good", back shows no prompt and just finishes.
        assertNull(back(main));
        assertTrue(main.isFinishing());

        // commit puts "show_rate" back before the next start reads it.
        prefs.edit().putBoolean("show_rate", true).commit();
        main = startMain();
        Intent feedback = click(main, back(main), R.id.rd_btn_not_good);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // "Not good" also turns the prompt off.
        assertFalse(prefs.getBoolean("show_rate", true));
    }

    @Test
    public void showListenerHearsTheFirstShow() {
        boolean[] heard = {false};
        RateDialog rate = new RateDialog(startMain());
        // The listener is set before showIfNeeded; Dialog delivers its show event through the main
        // looper, so idling is needed before the check.
        rate.showListener = dialog -> heard[0] = true;
        assertTrue(rate.showIfNeeded());
        shadowOf(getMainLooper()).idle();
        assertTrue(heard[0]);
    }

    @Test
    public void offlineBackFinishesAndLandscapeTurnsPortraitWhileThePromptShows() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = startMain();
        // With no network, back shows no prompt and finishes straight away.
        assertNull(back(main));
        assertTrue(main.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        RuntimeEnvironment.setQualifiers("+land");
        main = startMain();
        // The activity asks for landscape first, so the test can check that it is forced to
        // portrait while the prompt shows and that the landscape request comes back after cancel.
        main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AlertDialog prompt = back(main);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        prompt.cancel();
        shadowOf(getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
    }

    @Test
    public void feedbackNeedsEveryFieldThenPostsItToTheServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        FeedbackServer server = new FeedbackServer(0);
        // Set before sending, since FeedbackClient reads the property each time it builds a
        // service.
        System.setProperty("feedback.url", "http://localhost:" + server.server.getAddress().getPort() + "/");
        try {
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            shadowOf(getMainLooper()).idle();
            activity.findViewById(R.id.fab).performClick();
            TextInputLayout feedbackField = activity.findViewById(R.id.til_feedback);
            // The fab with empty fields shows an error on the feedback field, and the test expects
            // it to clear within 1500 ms.
            assertEquals(activity.getString(R.string.not_be_empty), feedbackField.getError());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertNull(feedbackField.getError());

            // The send item is expected to show only while the app bar is collapsed.
            assertFalse(activity.sendMenuItem.isVisible());
            AppBarLayout appBar = activity.findViewById(R.id.app_bar);
            // Changing the app bar without animation means one idle delivers the new offset.
            appBar.setExpanded(false, false);
            shadowOf(getMainLooper()).idle();
            assertTrue(activity.sendMenuItem.isVisible());
            appBar.setExpanded(true, false);
            shadowOf(getMainLooper()).idle();
            assertFalse(activity.sendMenuItem.isVisible());

            ((EditText) activity.findViewById(R.id.et_feedback)).setText("Works well");
            ((EditText) activity.findViewById(R.id.et_name)).setText("Ann");
            ((EditText) activity.findViewById(R.id.et_email)).setText("ann@example.com");
            activity.onOptionsItemSelected(activity.sendMenuItem);
            // poll waits up to 10 seconds for the form and returns null on timeout, which would
            // fail at the next get.
            Map<String, String> form = server.received.poll(10, TimeUnit.SECONDS);
            assertEquals("Works well", form.get("feedback"));
            assertEquals("Ann", form.get("name"));
            assertEquals("ann@example.com", form.get("email"));
            // App label and package come from the app itself, not from the typed fields.
            assertEquals("Unit Converter", form.get("app_label"));
            assertEquals("com.ralroza.unitconverter", form.get("package_name"));
            // Only the device field's presence is checked, not its value.
            assertTrue(form.containsKey("device"));

            AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
            // After sending, a thanks dialog shows; its positive button finishes the activity.
            thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        } finally {
            // Stopping the server and clearing the property keeps them out of later tests, which
            // fall back to the default URL.
            server.server.stop(0);
            System.clearProperty("feedback.url");
        }
    }
}

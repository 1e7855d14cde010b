/*
 * Drives the app's start under Robolectric. The launcher intent must name the app-open ad
 * activity, which after idling starts MainActivity and finishes. The first test checks the
 * Application class, the ad SDK init and the default unit type, then that showing the ad stored
 * its time. The second test checks that with no network, or with an ad shown four minutes ago, no
 * new time is stored while the route to MainActivity stays the same.
 */
package com.ralroza.unitconverter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.preference.PreferenceManager;

import com.ralroza.unitconverter.activity.AppOpenAdsActivity;
import com.ralroza.unitconverter.activity.MainActivity;
import com.ralroza.unitconverter.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adcore.AdSdk;

/**
 * The app's start: the manifest's Application, then the launcher's app-open ad gate.
 * Also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Asserts the gate's route and returns the intent it started, so each test can start
     * MainActivity or just check the route.
     */
    private Intent launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppOpenAdsActivity.class.getName(), intent.getComponent().getClassName());
        AppOpenAdsActivity activity = Robolectric.buildActivity(AppOpenAdsActivity.class, intent).setup().get();
        // Idling runs the gate's posted work, so the next started activity is recorded before it
        // is read.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The gate finishes itself instead of staying below MainActivity.
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void appStartsAndLauncherShowsTheAdThenMain() {
        assertTrue(app instanceof UnitConverterApplication);
        assertTrue(AdSdk.initialized);
        // 0 is the getter's default, so nothing has stored a unit type yet.
        assertEquals(0, AppPreferences.getUnitType());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        System.out.println("Started " + app.getClass().getSimpleName() + ": AppOpenAdsActivity showed its ad, then MainActivity: " + main.getSupportActionBar().getTitle());
        // The timestamp was written during this launch, so it lies within 10 seconds of now.
        assertTrue(System.currentTimeMillis() - prefs.getLong("time_app_open_ads", 0) < 10000);
    }

    @Test
    public void offlineOrRecentAdGoesToMainWithoutAd() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        // Offline, no ad shows, so the stored time stays at the default 0.
        assertEquals(0, prefs.getLong("time_app_open_ads", 0));

        shadowOf(cm).setActiveNetworkInfo(online);
        // 240000 ms is four minutes; the unchanged timestamp afterwards shows that an ad this
        // recent was not shown again.
        long recent = System.currentTimeMillis() - 240000;
        // commit writes synchronously, so the value is in place before launch reads it.
        prefs.edit().putLong("time_app_open_ads", recent).commit();
        launch();
        assertEquals(recent, prefs.getLong("time_app_open_ads", 0));
    }
}

/*
 * Robolectric tests that drive the converter's main and settings screens from end to end. The
 * first test converts one input, opens settings from the navigation drawer and lowers the decimal
 * places. It then checks that the result list shown on return uses the new setting. The second
 * test checks that the banner follows its activity through pause, resume and destroy, and that
 * navigation reports an interstitial only when one has loaded. It relies on the ad stubs, whose
 * loads answer through the main looper.
 */
package com.ralroza.unitconverter;

import static android.os.Looper.getMainLooper;
import static com.ralroza.unitconverter.MainActivityTest.convert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.navigation.NavigationView;
import com.ralroza.unitconverter.activity.MainActivity;
import com.ralroza.unitconverter.activity.PreferencesActivity;
import com.ralroza.unitconverter.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import bannerad.BannerAd;

@RunWith(RobolectricTestRunner.class)
public class SettingsAdsTest {

    /**
     * Runs before each test, so both tests start with showing help turned off in the stored
     * preferences.
     */
    @Before
    public void noHelp() {
        AppPreferences.setShowHelp(false);
    }

    @Test
    public void settingsFromTheDrawerChangeTheDecimalPlaces() {
        AppPreferences.setUnitType(5);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets work posted to the main looper during setup finish before the first conversion.
        shadowOf(getMainLooper()).idle();
        assertEquals("1609.344 Meter (m)", convert(main.get(), 4, "1")[0]);

        ((NavigationView) main.get().findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.drawer_settings, 0);
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PreferencesActivity.class.getName(), started.getComponent().getClassName());
        // Pausing and stopping the main activity mirrors it going to the background while settings
        // is open, so the later restart and resume follow a real return.
        main.pause().stop();

        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class, started).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.preferences_container);
        ListPreference decimalPlaces = fragment.findPreference("decimal_places");
        // Four is the starting value, and at four places the conversion shows 1609.344 meters; at
        // two places the same value becomes 1609.34.
        assertEquals("4", decimalPlaces.getValue());
        decimalPlaces.setValue("2");
        // Pressing Up must finish the settings screen, as the next check expects.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());

        main.restart().resume();
        ListView results = main.get().findViewById(R.id.lv_results);
        // No new input is entered here, so the list must pick up the new decimal places from the
        // restart and resume alone.
        assertEquals("1609.34 Meter (m)", results.getItemAtPosition(0));
    }

    @Test
    public void bannersFollowTheirActivityAndInterstitialShowsBeforeGoingOn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the stub loads, which answer only through posts to the main looper, so the banner
        // and the first interstitial are ready.
        shadowOf(getMainLooper()).idle();
        BannerAd banner = main.get().bannerAds.bannerAd;
        assertEquals(View.VISIBLE, banner.getVisibility());
        main.pause();
        assertTrue(banner.paused);
        main.resume();
        assertFalse(banner.paused);

        List<Boolean> shown = new ArrayList<>();
        // Each navigate passes its callback whether an interstitial was shown. The stub reload
        // answers only after a main-looper post, so the second call, made before the idle, expects
        // false, and the third call, made after it, expects true.
        main.get().navigationHelper.navigate(shown::add);
        main.get().navigationHelper.navigate(shown::add);
        shadowOf(getMainLooper()).idle();
        main.get().navigationHelper.navigate(shown::add);
        assertEquals(List.of(true, false, true), shown);

        main.pause().stop().destroy();
        // The stub's destroy sets this flag and hides the strip again.
        assertTrue(banner.destroyed);

        // Even when built without an intent, the settings screen shows its own banner.
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.bannerAds.bannerAd.getVisibility());
    }
}

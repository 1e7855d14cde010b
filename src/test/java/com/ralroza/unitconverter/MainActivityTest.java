/*
 * Runs MainActivity under Robolectric to check conversions, the drawer, category memory and the
 * help dialog. startMain builds the activity and idles; settle plays the drawer slide to its end;
 * convert picks a unit, types an amount and reads the rows back. Tests that need no help dialog
 * turn show_help off before the start, because the dialog otherwise appears on start.
 * conversionRules calls UnitCategory directly, with categories and units given as indexes.
 */
package com.ralroza.unitconverter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.ralroza.unitconverter.activity.MainActivity;
import com.ralroza.unitconverter.util.AppPreferences;
import com.ralroza.unitconverter.util.UnitCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work posted during setup, such as showing the help dialog, before tests
        // assert.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    // Runs the drawer's slide to its end: time passes, then frames are drawn, as on a device
    static void settle(MainActivity activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The bitmap's size does not matter; the draw passes are what move the slide along.
        for (int frame = 0; frame < 2; frame++) activity.getWindow().getDecorView().draw(canvas);
        shadowOf(getMainLooper()).idle();
    }

    public static String[] convert(MainActivity activity, int unit, String amount) {
        Spinner units = activity.findViewById(R.id.sp_unit);
        // The unit is selected before the text is set, because setText runs updateResults at once
        // and it reads the spinner's position. The rows can then be read without idling.
        units.setSelection(unit);
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        ListView results = activity.findViewById(R.id.lv_results);
        String[] rows = new String[results.getCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = (String) results.getItemAtPosition(i);
        return rows;
    }

    @Test
    public void amountIsListedInEveryUnitOfTheCategory() {
        AppPreferences.setShowHelp(false);
        // 5 is LENGTH. Its unit 1 has factor 1000, so an amount of 1 lists 1000 in row 0 (factor
        // 1), and 1000 / 1609.344 = 0.6214 at 4 places in row 4.
        AppPreferences.setUnitType(5);
        MainActivity activity = startMain();

        String[] rows = convert(activity, 1, "1");
        assertEquals(9, rows.length);
        assertEquals("1000 Meter (m)", rows[0]);
        assertEquals("0.6214 Mile (mi)", rows[4]);
        // "" and "-" fail parseDouble, which leaves the list cleared.
        assertEquals(0, convert(activity, 1, "").length);
        assertEquals(0, convert(activity, 1, "-").length);
    }

    @Test
    public void conversionRules() {
        // factor
        assertEquals(1e9, UnitCategory.of(2).convert(1, 4, 1), 0);
        // offset
        assertEquals(212, UnitCategory.of(10).convert(100, 0, 1), 1e-9);
        assertEquals(-40, UnitCategory.of(10).convert(233.15, 2, 1), 1e-9);
        // reciprocal, both ways
        assertEquals(23.52, UnitCategory.of(4).convert(10, 0, 2), 0.01);
        // Unit 1 is reciprocal with factor 100: 100 / 10 = 10 base, and unit 0 has factor 1.
        assertEquals(10, UnitCategory.of(4).convert(10, 1, 0), 1e-9);
        // Reciprocal to reciprocal: 235.214583 / 23.52 gives about 10.0006 base, and 282.480936 /
        // 10.0006 gives about 28.25.
        assertEquals(28.25, UnitCategory.of(4).convert(23.52, 2, 3), 0.01);
        // currency through its base
        assertEquals(108, UnitCategory.of(14).convert(100, 1, 0), 1e-9);
        assertEquals(1.08 / 1.27, UnitCategory.of(14).convert(1, 1, 2), 1e-9);
    }

    @Test
    public void drawerShowsThePickedCategoryAndTheNextStartOpensIt() {
        AppPreferences.setShowHelp(false);
        MainActivity activity = startMain();
        NavigationView drawer = activity.findViewById(R.id.navigation_drawer);
        // With no stored unit type, category 0 opens and its drawer item is checked.
        assertTrue(drawer.getMenu().findItem(R.id.drawer_area).isChecked());

        EditText amount = activity.findViewById(R.id.et_amount);
        // Focus and an open keyboard let the test check that opening the drawer hides the
        // keyboard.
        shadowOf(activity).setCurrentFocus(amount);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(amount, 0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // With the drawer open, back only closes it; the activity keeps running.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // performIdentifierAction runs the item's action as a tap would; idling lets posted work
        // finish.
        drawer.getMenu().performIdentifierAction(R.id.drawer_mass, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals("Mass", activity.getSupportActionBar().getTitle());
        assertTrue(drawer.getMenu().findItem(R.id.drawer_mass).isChecked());
        // MASS unit 1 has factor 0.001, so 1 of unit 0 (factor 1) is 1 / 0.001 = 1000 in row 1.
        assertEquals("1000 Gram (g)", convert(activity, 0, "1")[1]);

        // The fragment stored unit type 6, so a fresh start reopens MASS with its title, checked
        // item and conversions.
        MainActivity next = startMain();
        assertEquals("Mass", next.getSupportActionBar().getTitle());
        assertTrue(((NavigationView) next.findViewById(R.id.navigation_drawer)).getMenu().findItem(R.id.drawer_mass).isChecked());
        assertEquals("1000 Gram (g)", convert(next, 0, "1")[1]);
    }

    @Test
    public void helpShowsUntilDismissedAndAgainFromTheDrawer() {
        MainActivity activity = startMain();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The positive button turns show_help off.
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(AppPreferences.isShowHelp());

        ((NavigationView) activity.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.drawer_help, 0);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The drawer opens a new help dialog even though show_help is now off.
        assertNotSame(help, again);
        assertTrue(again.isShowing());

        // Restarting must not raise the count of shown dialogs, so no help appears on start.
        int shown = ShadowDialog.getShownDialogs().size();
        startMain();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}

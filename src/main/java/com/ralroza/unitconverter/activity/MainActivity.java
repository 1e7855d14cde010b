/*
 * Main screen that shows a ConversionFragment for the unit category stored in AppPreferences. A
 * navigation drawer switches categories or opens settings or help. Unit types are plain integers:
 * toNavigationIndex turns a type into a drawer item position, and getUnitTypeForMenuId turns a
 * drawer item id back into a type. The two must stay in step with the order of the drawer menu.
 * Back first closes the drawer, then may show a rate dialog, and otherwise finishes. The help
 * dialog appears on each start until its button is pressed.
 */
package com.ralroza.unitconverter.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.ralroza.unitconverter.R;
import com.ralroza.unitconverter.fragments.ConversionFragment;
import com.ralroza.unitconverter.util.AppPreferences;
import com.ralroza.unitconverter.util.UnitCategory;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;

import helpers.NavigationHelper;
import rate.RateDialog;

public class MainActivity extends BaseActivity {
    public DrawerLayout drawerLayout;
    public NavigationHelper navigationHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With readAgain false, defaults from R.xml.preferences are written only for keys not yet
        // set, so saved user choices survive. This runs before the stored unit type is read below.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        // The BaseActivity override also picks up the banner view here.
        setContentView(R.layout.activity_main);
        navigationHelper = new NavigationHelper(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        int unitType = AppPreferences.getUnitType();
        UnitCategory unit = UnitCategory.of(unitType);
        setActionBarTitle(unit.getTitleRes());

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar icon to the drawer, and syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                hideKeyboard();
            }
        });
        // Besides checking the item, this installs the drawer's item listener, so it must run on
        // every creation, including recreation.
        selectNavigationItem(toNavigationIndex(unitType));
        // On recreation the fragment manager restores the existing fragment. Replacing it only on
        // first creation avoids throwing that state away.
        if (savedInstanceState == null) {
            showConversionFragment(unitType);
        }

        // Back Press
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                }
                // When the rate dialog is shown, the back press is consumed and the activity stays
                // open.
                if (showRateDialog()) return;
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Overrides BaseActivity, where home would finish the screen. Here it opens the drawer.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs when returning from settings, so help keeps appearing until the "got
        // it" button clears the flag.
        if (AppPreferences.isShowHelp()) showHelpDialog();
    }

    private boolean onDrawerItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        int id = item.getItemId();
        // Settings and help return before setChecked, so the checked category item does not
        // change.
        if (id == R.id.drawer_settings) {
            navigationHelper.navigate(this::openSettings);
            return true;
        } else if (id == R.id.drawer_help) {
            showHelpDialog();
            return true;
        }
        item.setChecked(true);
        // For example, R.id.drawer_currency gives type 14. toNavigationIndex(14) gives position 2,
        // so the title, the fragment and the saved position all agree.
        int unitType = getUnitTypeForMenuId(item.getItemId());
        setActionBarTitle(UnitCategory.of(unitType).getTitleRes());
        showConversionFragment(unitType);
        navigationHelper.navigate(null);
        return true;
    }

    private void openSettings(boolean b) {
        PreferencesActivity.start(this);
    }

    // Maps a unit type to the position of its item in the navigation drawer menu
    public final int toNavigationIndex(int unitType) {
        // Any type outside 1 to 14 falls back to position 0. Currency (type 14) sits at position
        // 2, so types 2 to 13 are shifted by one from type 1 onward.
        int index = 0;
        switch (unitType) {
            case 1:
                index = 1;
                break;
            case 2:
                index = 3;
                break;
            case 3:
                index = 4;
                break;
            case 4:
                index = 5;
                break;
            case 5:
                index = 6;
                break;
            case 6:
                index = 7;
                break;
            case 7:
                index = 8;
                break;
            case 8:
                index = 9;
                break;
            case 9:
                index = 10;
                break;
            case 10:
                index = 11;
                break;
            case 11:
                index = 12;
                break;
            case 12:
                index = 13;
                break;
            case 13:
                index = 14;
                break;
            case 14:
                index = 2;
                break;
        }
        return index;
    }

    /**
     * Inverse of toNavigationIndex for category items. Any other id, including settings and help,
     * returns 0.
     */
    public final int getUnitTypeForMenuId(int id) {
        if (id == R.id.drawer_cooking)
            return 1;
        else if (id == R.id.drawer_currency)
            return 14;
        else if (id == R.id.drawer_energy)
            return 3;
        else if (id == R.id.drawer_fuel)
            return 4;
        else if (id == R.id.drawer_length)
            return 5;
        else if (id == R.id.drawer_mass)
            return 6;
        else if (id == R.id.drawer_power)
            return 7;
        else if (id == R.id.drawer_pressure)
            return 8;
        else if (id == R.id.drawer_speed)
            return 9;
        else if (id == R.id.drawer_storage)
            return 2;
        else if (id == R.id.drawer_temperature)
            return 10;
        else if (id == R.id.drawer_time)
            return 11;
        else if (id == R.id.drawer_torque)
            return 12;
        else if (id == R.id.drawer_volume)
            return 13;
        return 0;
    }

    public final void selectNavigationItem(int index) {
        NavigationView navView = findViewById(R.id.navigation_drawer);
        // The item selection listener is attached here, not in onCreate directly. The drawer only
        // reacts to taps after this call.
        navView.getMenu().getItem(index).setChecked(true);
        navView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
    }

    public final void hideKeyboard() {
        View view = getCurrentFocus();
        // Without a focused view there is no window token, so there is no keyboard to hide.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public final void showConversionFragment(int unitType) {
        // replace drops the current fragment. With no back stack entry, back does not step through
        // earlier categories.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ConversionFragment.newInstance(unitType))
                .commit();
    }

    private void onHelpDismissed(DialogInterface dialog, int which) {
        // Only the positive button turns help off. Closing the dialog any other way leaves it to
        // show again on the next start.
        AppPreferences.setShowHelp(false);
    }

    public final void showHelpDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_title_help)
                .setMessage(R.string.dialog_message_help)
                .setPositiveButton(R.string.dialog_btn_got_it, this::onHelpDismissed)
                .show().getWindow()
                .setBackgroundDrawableResource(R.drawable.ma_dialog_bg_dark);
    }

    /**
     * The boolean returned by showIfNeeded decides whether the back handler finishes the activity.
     */
    public final boolean showRateDialog() {
        return new RateDialog(this)
                .setButtonTint(R.color.colorAccent)
                .setBackgroundDrawableRes(R.drawable.ma_dialog_bg_dark)
                .setIconTint(0xFFFBC02D)
                .showIfNeeded();
    }
}

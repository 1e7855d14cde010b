/*
 * Opens the settings screen: start launches the activity, which sets its layout and hosts a
 * preference fragment that fills itself from the preferences XML resource.
 */
package com.ralroza.unitconverter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.ralroza.unitconverter.R;

public class PreferencesActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PreferencesActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        setHomeButtonEnabled(true);
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.preferences_container, new SettingsFragment())
                    .commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }
    }
}

package com.ralroza.unitconverter.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * App-wide settings kept in the default shared preferences; init(Context) runs at app start.
 */
public final class AppPreferences {
    private static SharedPreferences prefs;

    /**
     * This must run before any getter or setter, since they all read prefs.
     */
    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The category shown last, 0 (area) when none was shown yet.
     */
    public static int getUnitType() {
        return prefs.getInt("unit_type", 0);
    }

    public static void setUnitType(int unitType) {
        // apply() writes in the background, but the new value can be read at once.
        prefs.edit().putInt("unit_type", unitType).apply();
    }

    public static boolean isShowHelp() {
        return prefs.getBoolean("show_help", true);
    }

    public static void setShowHelp(boolean showHelp) {
        prefs.edit().putBoolean("show_help", showHelp).apply();
    }

    /**
     * Decimal places of the conversion results, as chosen in Settings.
     */
    public static int getDecimalPlaces() {
        // Stored as a string, as list preferences save their values, and parsed on each read.
        // Non-numeric text throws NumberFormatException. The default is 4 places.
        return Integer.parseInt(prefs.getString("decimal_places", "4"));
    }
}

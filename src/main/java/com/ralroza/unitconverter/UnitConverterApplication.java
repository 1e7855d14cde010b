/*
 * Runs when the process starts, before any activity. It initialises AppPreferences and then
 * AppSetup with the application. Extending MultiDexApplication gives multidex support.
 */
package com.ralroza.unitconverter;

import androidx.multidex.MultiDexApplication;

import com.ralroza.unitconverter.util.AppPreferences;

import helpers.AppSetup;

public class UnitConverterApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.init(this);
        AppSetup.init(this);
    }
}

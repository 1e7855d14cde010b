/*
 * Acts as a gate in front of MainActivity. It shows an app-open ad only when a network is
 * connected and at least five minutes have passed since the last dismissed ad. Every other path
 * goes straight to startMainActivity: no network, too soon, load failure, or show failure. So does
 * dismissing the ad, and startMainActivity also finishes this screen. The time of the last
 * dismissal is stored in the default shared preferences under "time_app_open_ads".
 */
package com.ralroza.unitconverter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.ralroza.unitconverter.R;

import adcore.AdParams;
import adcore.FullScreenListener;
import adcore.LoadError;
import adcore.ShowError;

import openad.OpenAd;

public class AppOpenAdsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_open_ads);

        if (!isNetworkAvailable()) {
            startMainActivity();
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // 300000 ms is five minutes. The default of 0 makes the elapsed time huge on first run, so
        // the check passes. The timestamp is written only on dismissal, so a failed load or show
        // does not start the cooldown.
        if (System.currentTimeMillis() - prefs.getLong("time_app_open_ads", 0) < 300000) {
            startMainActivity();
            return;
        }

        OpenAd.load(this, "", new AdParams.Builder().build(), new OpenAd.LoadCallback() {
            @Override
            public void onLoaded(OpenAd appOpenAd) {
                appOpenAd.setListener(new FullScreenListener() {
                    @Override
                    public void onDismissed() {
                        PreferenceManager.getDefaultSharedPreferences(AppOpenAdsActivity.this)
                                .edit().putLong("time_app_open_ads", System.currentTimeMillis()).apply();
                        // The cooldown is saved before leaving, so the next launch within five
                        // minutes skips the ad.
                        startMainActivity();
                    }

                    @Override
                    public void onShowFailed(ShowError adError) {
                        startMainActivity();
                    }
                });
                appOpenAd.show(AppOpenAdsActivity.this);
            }

            @Override
            public void onLoadFailed(LoadError loadAdError) {
                startMainActivity();
            }
        });
    }

    public final void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the task, so pressing back in MainActivity does not
        // return here.
        finish();
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The system service may be null, and getActiveNetworkInfo returns null when there is no
        // default network. Both cases count as offline.
        NetworkInfo netInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return netInfo != null && netInfo.isConnected();
    }
}

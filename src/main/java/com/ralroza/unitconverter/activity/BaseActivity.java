/*
 * Base for screens that may hold a banner ad view. setContentView looks the banner up after
 * inflating, and the lifecycle callbacks pause, resume and destroy it when it exists. The toolbar
 * home button finishes the screen by default, and the action bar helpers do nothing when no action
 * bar is set.
 */
package com.ralroza.unitconverter.activity;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ralroza.unitconverter.R;
import com.ralroza.unitconverter.ads.BannerAds;

public abstract class BaseActivity extends AppCompatActivity {
    public BannerAds bannerAds;

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, while the view is still attached.
        if (bannerAds != null) bannerAds.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Subclasses can override this. MainActivity opens its drawer instead of finishing.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (bannerAds != null) bannerAds.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumed after super.onResume, mirroring onPause, which pauses before calling super.
        if (bannerAds != null) bannerAds.resume();
    }

    public void setHomeButtonEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public void setActionBarTitle(int title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // findViewById returns null when a layout has no banner_ads view. Every use of bannerAds
        // checks for that.
        bannerAds = findViewById(R.id.banner_ads);
    }
}

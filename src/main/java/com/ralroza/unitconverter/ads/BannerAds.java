package com.ralroza.unitconverter.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adcore.AdParams;
import bannerad.BannerAd;

/**
 * Banner ad slot of an activity's layout; the activity passes its pause, resume and destroy on.
 */
public class BannerAds extends FrameLayout {
    public final BannerAd bannerAd;

    /**
     * Built from layout XML, hence this constructor. The ad starts loading as soon as the view is
     * created.
     */
    public BannerAds(Context context, AttributeSet attrs) {
        super(context, attrs);
        bannerAd = new BannerAd(context);
        addView(bannerAd);
        bannerAd.load(new AdParams.Builder().build());
    }

    public void pause() {
        bannerAd.pause();
    }

    public void resume() {
        bannerAd.resume();
    }

    public void destroy() {
        bannerAd.destroy();
    }
}

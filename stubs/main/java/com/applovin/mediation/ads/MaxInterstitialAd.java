package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/**
 * STAND-IN for the AppLovin MAX SDK's interstitial ad (an ad service, not to be had here).
 */
public class MaxInterstitialAd extends FullscreenAd {

    /**
     * Both arguments are ignored; MAX uses the ad unit id to load.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}

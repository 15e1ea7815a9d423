package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * STAND-IN (an ad service, not to be had here): what the MAX interstitial and rewarded ads share.
 * loadAd makes the ad ready; showAd on a ready ad reports displayed, then hidden, and spends the
 * ad; with nothing ready it reports display failed.
 */
abstract class FullscreenAd implements MaxAd {
    MaxAdListener listener;
    private boolean ready;

    /**
     * Succeeds synchronously every time; the MAX SDK loads over the network and may report
     * onAdLoadFailed.
     */
    public void loadAd() {
        ready = true;
        listener.onAdLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            listener.onAdDisplayFailed(this, new MaxError() {
            });
            return;
        }
        ready = false;
        listener.onAdDisplayed(this);
        onShown();
        listener.onAdHidden(this);
    }

    void onShown() {
    }
}

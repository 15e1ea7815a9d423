/*
 * Adapts SEN's init and rewarded-ad callbacks to AdMob's mediation listener. Every callback is
 * forwarded through runOnUiThread, so AdMob sees it on the main thread whichever thread SEN calls
 * from. Each forwarded call passes the adapter given at construction.
 */
package com.fennora.admob.plugin;

import android.app.Activity;

import com.fennora.sdk.sen.SEN;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

/**
 * SEN's listener: passes each SEN callback on to AdMob's listener, with the adapter, on the UI
 * thread. Ready once SEN is initialised.
 */
public class SenRewardedListener implements SEN.InitListener, SEN.RewardedAdListener {

    /**
     * These are AdMob's error codes. Any init failure is reported as an internal error and any
     * load failure as no fill, whatever SEN's error text says.
     */
    private static final int ERROR_CODE_INTERNAL_ERROR = 0;
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Activity activity;
    private final MediationRewardedVideoAdListener adListener;
    private final MediationRewardedVideoAdAdapter adapter;
    /**
     * Set only by a successful init and never cleared; it is read without synchronisation.
     */
    private boolean ready;

    public SenRewardedListener(Activity activity, MediationRewardedVideoAdListener adListener,
                               MediationRewardedVideoAdAdapter adapter) {
        this.activity = activity;
        this.adListener = adListener;
        this.adapter = adapter;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void onInitSuccess() {
        // ready is set before the post, so isReady is already true before AdMob hears of the
        // success.
        ready = true;
        activity.runOnUiThread(() -> adListener.onInitializationSucceeded(adapter));
    }

    @Override
    public void onInitFailed(String error) {
        activity.runOnUiThread(() -> adListener.onInitializationFailed(adapter, ERROR_CODE_INTERNAL_ERROR));
    }

    @Override
    public void onRewardedAdLoaded(String placementId) {
        activity.runOnUiThread(() -> adListener.onAdLoaded(adapter));
    }

    @Override
    public void onRewardedAdFailed(String placementId, String error) {
        activity.runOnUiThread(() -> adListener.onAdFailedToLoad(adapter, ERROR_CODE_NO_FILL));
    }

    @Override
    public void onRewardedAdOpened(String placementId) {
        activity.runOnUiThread(() -> adListener.onAdOpened(adapter));
    }

    @Override
    public void onRewardedAdRewarded(final String placementId) {
        // The reward's type is the placement id and its amount is always 1, whatever SEN rewards.
        activity.runOnUiThread(() -> adListener.onRewarded(adapter, new RewardItem() {
            @Override
            public String getType() {
                return placementId;
            }

            @Override
            public int getAmount() {
                return 1;
            }
        }));
    }

    @Override
    public void onRewardedAdClosed(String placementId) {
        activity.runOnUiThread(() -> adListener.onAdClosed(adapter));
    }
}

/*
 * MoPub rewarded-video adapter that asks SEN to prepare a rewarded ad, taking the placement id
 * from local extras rather than server extras. Loading happens only after the SdkReadyChecker
 * reports ready.
 */
package com.fennora.mopub.plugin;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.mopub.mobileads.CustomEventRewardedVideo;
import com.fennora.sdk.sen.SEN;

import java.util.Map;

/**
 *
 * Mopub 激励视频接入，继承 CustomEventRewardedVideo，
 * 实现loadWithSdkInitialized
 * */
public class SenCustomEventReward extends CustomEventRewardedVideo {

    @NonNull
    private SenAdapterConfiguration senAdapterConfiguration = new SenAdapterConfiguration();
    private String parameter = "";
    String placementId = "";
    SdkReadyChecker sdkChecker = new SdkReadyChecker();


    @Override
    protected void loadWithSdkInitialized(@NonNull Activity activity, @NonNull Map<String, Object> serverExtras, @NonNull Map<String, String> localExtras) {
        Log.d("mopub", "loadWithSdkInitialized: " + localExtras.toString()+ "\n" + sdkChecker.isReady());
        // When the SDK is not ready or local extras are empty, nothing is loaded and no failure is
        // reported back.
        if(sdkChecker.isReady() && !localExtras.isEmpty()) {
            placementId = localExtras.get("placementId");
            Log.d("mopub", "loadWithSdkInitialized pid: " + placementId);
            // Map.get returns null for a missing key, and TextUtils.isEmpty rejects both null and
            // "".
            if(!TextUtils.isEmpty(placementId)) {
                SEN.prepareRewardedAd(placementId);
            }
        }
    }
}

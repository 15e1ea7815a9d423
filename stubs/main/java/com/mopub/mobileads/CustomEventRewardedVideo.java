package com.mopub.mobileads;

import android.app.Activity;

import java.util.Map;

/**
 * STAND-IN for the MoPub SDK's rewarded-video custom event (an ad service, not to be had here).
 * MoPub calls loadWithSdkInitialized on the custom event it loads once its SDK is ready.
 */
public abstract class CustomEventRewardedVideo {
    /**
     * MoPub's class also requires isReady, show and more.
     */
    protected abstract void loadWithSdkInitialized(Activity activity, Map<String, Object> serverExtras,
                                                   Map<String, String> localExtras) throws Exception;
}

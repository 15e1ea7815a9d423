/*
 * A thin entry point that passes the activity, key and listener straight to SEN.init.
 */
package com.fennora.admob.plugin;

import android.app.Activity;

import com.fennora.sdk.sen.SEN;

/**
 * Initialises SEN with the app key; SEN reports the outcome to the listener.
 */
public class SenSdkHelper {

    public static void initialize(Activity activity, String appKey, SEN.InitListener listener) {
        SEN.init(activity, appKey, listener);
    }
}

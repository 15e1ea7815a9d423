package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN for the AppLovin MAX SDK entry point (an ad service, not to be had here).
 * initializeSdk calls its listener back on the main thread.
 */
public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /**
     * The stand-in has one mediation only, so the choice changes nothing.
     */
    public void setMediationProvider(String mediationProvider) {
    }

    /**
     * Always reports success with an empty configuration; the MAX SDK first contacts its servers.
     */
    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}

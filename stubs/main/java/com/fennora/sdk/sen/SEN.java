package com.fennora.sdk.sen;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * STAND-IN for the SEN ad SDK (an ad service, not to be had here). It calls its listeners back
 * as the SDK would: initialised with an app key (failed without one), a prepared placement is
 * loaded, showing a loaded placement opens, rewards and closes it, and a placement that was never
 * prepared fails.
 */
public class SEN {

    public interface InitListener {
        void onInitSuccess();

        void onInitFailed(String error);
    }

    public interface RewardedAdListener {
        void onRewardedAdLoaded(String placementId);

        void onRewardedAdFailed(String placementId, String error);

        void onRewardedAdOpened(String placementId);

        void onRewardedAdRewarded(String placementId);

        void onRewardedAdClosed(String placementId);
    }

    private static boolean initialized;
    private static RewardedAdListener rewardedAdListener;
    private static final Set<String> loaded = new HashSet<String>();

    public static void init(Activity activity, String appKey, InitListener listener) {
        initialized = appKey != null && !appKey.isEmpty();
        if (initialized) {
            listener.onInitSuccess();
        } else {
            listener.onInitFailed("missing app key");
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setRewardedAdListener(RewardedAdListener listener) {
        rewardedAdListener = listener;
    }

    public static void prepareRewardedAd(String placementId) {
        if (initialized) {
            loaded.add(placementId);
        }
        if (rewardedAdListener == null) {
            return;
        }
        if (initialized) {
            rewardedAdListener.onRewardedAdLoaded(placementId);
        } else {
            rewardedAdListener.onRewardedAdFailed(placementId, "not initialized");
        }
    }

    public static void showRewardedAd(String placementId) {
        boolean ready = loaded.remove(placementId);
        if (rewardedAdListener == null) {
            return;
        }
        if (!ready) {
            rewardedAdListener.onRewardedAdFailed(placementId, "not prepared");
            return;
        }
        rewardedAdListener.onRewardedAdOpened(placementId);
        rewardedAdListener.onRewardedAdRewarded(placementId);
        rewardedAdListener.onRewardedAdClosed(placementId);
    }
}

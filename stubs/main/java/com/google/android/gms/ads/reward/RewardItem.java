package com.google.android.gms.ads.reward;

/**
 * STAND-IN for the AdMob SDK's reward item (an ad service, not to be had here).
 */
public interface RewardItem {
    String getType();

    int getAmount();
}

package com.google.android.gms.ads.reward.mediation;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * STAND-IN for the AdMob SDK's rewarded-video mediation listener (an ad service, not to be had
 * here): the callbacks that the adapter reports to AdMob.
 */
public interface MediationRewardedVideoAdListener {
    /**
     * AdMob's listener also has onVideoStarted and onAdLeftApplication, which this stub leaves
     * out.
     */
    void onInitializationSucceeded(MediationRewardedVideoAdAdapter adapter);

    void onInitializationFailed(MediationRewardedVideoAdAdapter adapter, int errorCode);

    void onAdLoaded(MediationRewardedVideoAdAdapter adapter);

    void onAdFailedToLoad(MediationRewardedVideoAdAdapter adapter, int errorCode);

    void onAdOpened(MediationRewardedVideoAdAdapter adapter);

    void onRewarded(MediationRewardedVideoAdAdapter adapter, RewardItem rewardItem);

    void onAdClosed(MediationRewardedVideoAdAdapter adapter);
}

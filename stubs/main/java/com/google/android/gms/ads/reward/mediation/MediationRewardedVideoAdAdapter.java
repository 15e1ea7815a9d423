package com.google.android.gms.ads.reward.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

/**
 * STAND-IN for the AdMob SDK's rewarded-video mediation adapter type (an ad service, not to be
 * had here): the members that AdMob calls on an adapter it loads.
 */
public interface MediationRewardedVideoAdAdapter {
    void initialize(Context context, MediationAdRequest mediationAdRequest, String userId,
                    MediationRewardedVideoAdListener listener, Bundle serverParameters,
                    Bundle networkExtras);

    boolean isInitialized();

    void loadAd(MediationAdRequest adRequest, Bundle serverParameters, Bundle networkExtras);

    void showVideo();

    void onPause();

    void onResume();

    void onDestroy();
}

/*
 * Bridges AdMob's rewarded-video mediation adapter calls to the SEN SDK. initialize reads a JSON
 * "parameter" server value for the app key and placement id, requires an Activity, registers a
 * SenRewardedListener with SEN and starts SenSdkHelper. loadAd re-reads the placement id and asks
 * SEN to prepare it, and showVideo shows whichever placement id was stored last. The shared
 * placementId field therefore makes showVideo depend on an earlier initialize or loadAd.
 */
package com.fennora.admob.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.fennora.sdk.sen.SEN;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Admob 激励视频自定义事件，
 * 需要实现MediationRewardedVideoAdAdapter
 * */
public class SenCustomEventReward implements MediationRewardedVideoAdAdapter {

    /**
     * Reported through onInitializationFailed when the context given to initialize is not an
     * Activity.
     */
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    SenRewardedListener rewardedListener;
    String placementId = "";


    @Override
    public void initialize(Context context, MediationAdRequest mediationAdRequest, String pubId,
                           MediationRewardedVideoAdListener adListener, Bundle serverParameters,
                           Bundle mediationExtras) {
        String parameter = serverParameters.getString("parameter");
        //{"appKey": "<app-key>","placementId": "<placement-id>"}

        String appKey = "";
        try {
            // Malformed text is caught below, leaving appKey empty and placementId at its previous
            // value; optString yields "" for a missing key.
            JSONObject jsonObject = new JSONObject(parameter);
            appKey = jsonObject.optString("appKey");
            placementId = jsonObject.optString("placementId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This check runs after parsing. A non-Activity context reports the failure to AdMob and
        // returns before the listener is created, so isInitialized() keeps returning false.
        if (!(context instanceof Activity)) {
            Log.d("Ads", "Sample SDK requires an Activity context to initialize");
            adListener.onInitializationFailed(this, ERROR_CODE_INVALID_REQUEST);
            return;
        }

        rewardedListener = new SenRewardedListener((Activity) context, adListener, this);
        //在调用prepareRewardedAd 前调用
        SEN.setRewardedAdListener(rewardedListener);
        SenSdkHelper.initialize((Activity) context, appKey, rewardedListener);
    }

    @Override
    public boolean isInitialized() {

        // False before initialize has created the listener, and false while the listener itself
        // reports not ready.
        return rewardedListener != null && rewardedListener.isReady();
    }

    @Override
    public void loadAd(MediationAdRequest mediationAdRequest, Bundle serverParameters,
                       Bundle mediationExtras) {
        String parameter = serverParameters.getString("parameter");

        try {
            JSONObject jsonObject = new JSONObject(parameter);
            // Replaces any placement id stored by initialize; on a parse failure the previous
            // value is kept and still used below.
            placementId = jsonObject.optString("placementId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        SEN.prepareRewardedAd(placementId);
    }

    @Override
    public void showVideo() {
        // Uses the last stored placementId, which stays "" if neither initialize nor loadAd parsed
        // one.
        SEN.showRewardedAd(placementId);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }
}

/*
 * Checks that the MoPub SenCustomEventReward asks SEN to prepare a rewarded ad only when SEN is
 * initialized and the placement id is in the local extras. Preparation shows up through the SEN
 * listener, whose loaded and failed callbacks append to prepared. SEN keeps its state in static
 * fields, so the init calls inside the test decide what SEN reports.
 */
package com.fennora.mopub.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fennora.sdk.sen.SEN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SenCustomEventRewardTest {
    private final List<String> prepared = new ArrayList<String>();
    private final SEN.RewardedAdListener sen = new SEN.RewardedAdListener() {
        public void onRewardedAdLoaded(String placementId) { prepared.add(placementId); }
        public void onRewardedAdFailed(String placementId, String error) { prepared.add("failed " + placementId); }
        public void onRewardedAdOpened(String placementId) { }
        public void onRewardedAdRewarded(String placementId) { }
        public void onRewardedAdClosed(String placementId) { }
    };
    private final SEN.InitListener init = new SEN.InitListener() {
        public void onInitSuccess() { }
        public void onInitFailed(String error) { }
    };

    @Test
    public void placementFromLocalExtrasIsPreparedOnlyWhenSenIsReady() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SEN.setRewardedAdListener(sen);
        SenCustomEventReward reward = new SenCustomEventReward();
        Map<String, Object> server = new HashMap<String, Object>();
        Map<String, String> local = Collections.singletonMap("placementId", "video7");

        SEN.init(activity, "", init);
        reward.loadWithSdkInitialized(activity, server, local);
        // With an empty key SEN is not initialized; had the adapter still called
        // prepareRewardedAd, the stub would have logged "failed video7", so the empty list shows
        // that no call was made.
        assertEquals("[]", prepared.toString());

        SEN.init(activity, "key", init);
        reward.loadWithSdkInitialized(activity, server, Collections.<String, String>emptyMap());
        // Empty local extras give no placement and so no call, even with SEN ready.
        assertEquals("[]", prepared.toString());
        reward.loadWithSdkInitialized(activity, server, local);
        assertEquals("[video7]", prepared.toString());
        assertEquals("video7", reward.placementId);
    }
}

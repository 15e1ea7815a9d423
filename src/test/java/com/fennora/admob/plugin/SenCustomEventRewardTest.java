/*
 * Drives SenCustomEventReward through the AdMob rewarded-video mediation calls under Robolectric
 * and checks what it reports back to AdMob. Each listener callback appends a short word to heard,
 * so one string assertion compares a whole run of callbacks, order included. One test follows a
 * good initialize, a load and two shows; the other checks that a non-Activity context and
 * unparsable parameters each fail initialization.
 */
package com.fennora.admob.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SenCustomEventRewardTest {
    /**
     * Ordered log of callbacks; JUnit makes a new test instance for each test method, so each test
     * starts with this list empty.
     */
    private final List<String> heard = new ArrayList<String>();
    private final MediationRewardedVideoAdListener admob = new MediationRewardedVideoAdListener() {
        public void onInitializationSucceeded(MediationRewardedVideoAdAdapter adapter) { heard.add("initialized"); }
        public void onInitializationFailed(MediationRewardedVideoAdAdapter adapter, int errorCode) { heard.add("init failed"); }
        public void onAdLoaded(MediationRewardedVideoAdAdapter adapter) { heard.add("loaded"); }
        public void onAdFailedToLoad(MediationRewardedVideoAdAdapter adapter, int errorCode) { heard.add("failed"); }
        public void onAdOpened(MediationRewardedVideoAdAdapter adapter) { heard.add("opened"); }
        // Records the reward type; the first test expects it to be the placement id, so placement
        // reward1 gives "rewarded reward1".
        public void onRewarded(MediationRewardedVideoAdAdapter adapter, RewardItem item) { heard.add("rewarded " + item.getType()); }
        public void onAdClosed(MediationRewardedVideoAdAdapter adapter) { heard.add("closed"); }
    };

    /**
     * Builds the server-parameters Bundle the adapter reads, with the JSON text under the key
     * parameter.
     */
    private static Bundle parameter(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("parameter", json);
        return bundle;
    }

    @Test
    public void initializeLoadAndShowReachAdMobsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SenCustomEventReward adapter = new SenCustomEventReward();
        Bundle parameter = parameter("{\"appKey\": \"key1\", \"placementId\": \"reward1\"}");
        adapter.initialize(activity, null, "pub", admob, parameter, new Bundle());
        assertTrue(adapter.isInitialized());
        adapter.loadAd(null, parameter, new Bundle());
        adapter.showVideo();
        // The first show spends the ad; the test expects the second show to be reported as a load
        // failure, the trailing failed in the list.
        adapter.showVideo();
        assertEquals("[initialized, loaded, opened, rewarded reward1, closed, failed]", heard.toString());
    }

    @Test
    public void nonActivityContextOrBadParametersLeaveItUninitialized() {
        SenCustomEventReward adapter = new SenCustomEventReward();
        adapter.initialize(RuntimeEnvironment.getApplication(), null, "pub", admob,
                parameter("{\"appKey\": \"key1\", \"placementId\": \"reward1\"}"), new Bundle());
        assertFalse(adapter.isInitialized());
        // The placement is still taken from the JSON although the Application context makes
        // initialization fail.
        assertEquals("reward1", adapter.placementId);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.initialize(activity, null, "pub", admob, parameter("{not json"), new Bundle());
        assertFalse(adapter.isInitialized());
        // Unparsable JSON leaves the placement from the earlier call in place.
        assertEquals("reward1", adapter.placementId);
        // One failure for each initialize call, and no other callback.
        assertEquals("[init failed, init failed]", heard.toString());
    }
}

/*
 * Runs GameActivity under Robolectric with a shadow that records every call to native code. It
 * checks the game bridge's ad, notification, link and locale answers. Each test starts from a
 * freshly set-up activity, with the call log cleared and the main looper idled.
 */
package com.cookingchef.kitchen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.applovin.mediation.ads.MaxRewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import sdk.gamelg.GameUse;
import stubs.ShadowCallCPlusPlus;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity activity;
    /**
     * Saved so that the locale test cannot change the default for later tests.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void startGame() {
        ShadowCallCPlusPlus.calls.clear();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Idling lets the posted init callbacks run before any test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void startInitialisesTheSdkAndLoadsBothAds() {
        assertSame(activity, GameUse.activity);
        assertTrue(ShadowCallCPlusPlus.calls.contains("sdkInitFinish"));
        assertTrue(GameUse.hasVideo(0));
        assertTrue(GameUse.hasInterstitial(0));

        // Dropping both ads and creating a second activity checks that init and loading run again
        // from scratch.
        GameUse.rewardedAd = null;
        GameUse.interstitialAd = null;
        ShadowCallCPlusPlus.calls.clear();
        Robolectric.buildActivity(GameActivity.class).create();
        // The call is not yet recorded after create: the finish call reaches native only when the
        // main looper runs.
        assertFalse(ShadowCallCPlusPlus.calls.contains("sdkInitFinish"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowCallCPlusPlus.calls.contains("sdkInitFinish"));
        assertTrue(GameUse.hasVideo(0) && GameUse.hasInterstitial(0));
    }

    @Test
    public void rewardedVideoCallsNativeOnceAShowAndNotWithoutAnAd() {
        GameUse.showVideo(1);
        // There is one callback per show with a loaded ad, and the ad is still there afterwards
        // for the next show.
        assertEquals(Collections.frequency(ShadowCallCPlusPlus.calls, "watchVideoCallback"), 1);
        assertTrue(GameUse.hasVideo(1));
        GameUse.showVideo(1);
        assertEquals(Collections.frequency(ShadowCallCPlusPlus.calls, "watchVideoCallback"), 2);

        // An ad that never loaded must give no callback, so the count stays at two.
        GameUse.rewardedAd = MaxRewardedAd.getInstance("unloaded", activity);
        GameUse.showVideo(1);
        assertEquals(Collections.frequency(ShadowCallCPlusPlus.calls, "watchVideoCallback"), 2);
    }

    @Test
    public void interstitialIsShownWhenReadyAndReloaded() {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The bridge logs to standard output, which is captured here and restored in finally even
        // if the call fails.
        System.setOut(new PrintStream(log, true));
        try {
            GameUse.showGameAd(0, 3);
        } finally {
            System.setOut(out);
        }
        String text = log.toString();
        assertTrue(text, text.indexOf("showInterstitial") < text.indexOf("oninterstitial AdDisplayed"));
        // The last load comes after the hide, so the interstitial is reloaded once it is
        // dismissed.
        assertTrue(text, text.indexOf("oninterstitial AdHidden") < text.lastIndexOf("oninterstitial AdLoaded"));
        assertTrue(GameUse.hasInterstitial(0));
    }

    @Test
    public void localNotificationsPostOnlyInTheBackground() {
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // In the foreground, a notification that falls due is not posted.
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        GameUse.addLocalNotification(1, 10, "foreground", "Chef");
        passSeconds(10);
        assertEquals(0, shadowOf(notifications).size());

        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
        // Id 2 is removed before it falls due, and id 3 is added twice. The second add, due at 20
        // s, replaces the first, due at 10 s. So nothing shows at 10 s and one notification shows
        // at 20 s.
        GameUse.addLocalNotification(2, 10, "cancelled", "Chef");
        GameUse.removeLocalNotification(2);
        GameUse.addLocalNotification(3, 10, "first", "Chef");
        GameUse.addLocalNotification(3, 20, "second", "Chef");
        passSeconds(10);
        assertEquals(0, shadowOf(notifications).size());
        passSeconds(10);
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getNotification(3);
        assertEquals("second", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Chef", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void linksOpenOnTheUiThreadAndAMissingAppIsSwallowed() {
        GameUse.followFacebook();
        GameUse.rateApp();
        GameUse.GoRecommend();
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity hands back the newest start first, so the three links come out in
        // reverse call order.
        assertEquals("https://recommend.example/app", shadow.getNextStartedActivity().getDataString());
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.cookingchef.kitchen.free", rate.getDataString());
        assertEquals("http://follow.example/page", shadow.getNextStartedActivity().getDataString());

        // From here on, starting an intent that nothing handles throws, so rateApp has to catch it
        // and nothing is recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        GameUse.rateApp();
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void chineseTypeAndFixedAnswers() {
        // Taiwan gives 1 and mainland China gives 0.
        Locale.setDefault(Locale.TAIWAN);
        assertEquals(1, GameUse.getChineseType());
        Locale.setDefault(Locale.CHINA);
        assertEquals(0, GameUse.getChineseType());
        // Banner, offer and native are false here, and the server config and CD key give fixed
        // answers.
        assertFalse(GameUse.hasBanner() || GameUse.hasOffer() || GameUse.hasNative(1));
        assertEquals(-1, GameUse.getServerConfig(2));
        assertEquals("", GameUse.getCdKey());
    }

    /**
     * Fakes a single running process for this package at the given importance, so the notification
     * code sees the app at that importance.
     */
    private void setImportance(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                activity.getPackageName(), 1, new String[] {activity.getPackageName()});
        process.importance = importance;
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(process));
    }

    /**
     * Moves the main looper's clock forward, then idles every looper so that work handed to the
     * others runs too.
     */
    private static void passSeconds(int seconds) {
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }
}

/*
 * Drives InterstitialActivity through Robolectric with the bundled ad data. It checks what each
 * page shows, when it closes, what it broadcasts and what it reports. Every test shares the
 * AdConfig singleton, so tests edit its fields and @After puts them back. Timed behaviour is
 * checked by advancing the paused main looper's clock. Network work runs on real threads against a
 * local stub server and is awaited by polling.
 */
package app.ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvalia.one.R;
import com.dorvalia.one.adboost.model.SelfAdData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialPageTest {
    /**
     * A broadcast action is this prefix plus an event and the unique id, such as displayed:u1.
     */
    private static final String ACTION = "com.cookingchef.kitchen.free.interstitial.";
    /**
     * Captured when each test instance is built, so that restore can undo whatever the test
     * changes on the shared config.
     */
    private final AdConfig config = AdConfig.getInstance();
    private final int delaySeconds = config.delaySeconds;
    private final int interstitialStyle = config.interstitialStyle;
    private final Map<String, Map<String, List<SelfAdData>>> ads = config.ads;

    @After
    public void restore() {
        config.delaySeconds = delaySeconds;
        config.interstitialStyle = interstitialStyle;
        config.ads = ads;
        // The tests treat p_i_1 as the value the data file gives the portrait config.
        config.getConfig("interstitial_p").name = "p_i_1";
        // Reset so that a pending home ad set by one test cannot be taken by another test's home
        // page.
        Settings.pendingHomeAd = false;
    }

    /**
     * Records that the task was ended but still runs the real finish, so isFinishing keeps its
     * meaning.
     */
    static class TaskActivity extends InterstitialActivity {
        boolean taskEnded;

        @Override
        public void finishAndRemoveTask() {
            taskEnded = true;
            super.finishAndRemoveTask();
        }
    }

    /**
     * Every page is opened with unique_id u1; setup takes the activity through create, start and
     * resume.
     */
    private static <T extends InterstitialActivity> ActivityController<T> open(Class<T> type, String page, boolean showAd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("page", page).putExtra("unique_id", "u1").putExtra("show_ad", showAd);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static InterstitialActivity open(String page, boolean showAd) {
        return open(InterstitialActivity.class, page, showAd).get();
    }

    /**
     * Runs the main looper's tasks that fall due within the given span of fake time, with no real
     * waiting.
     */
    private static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lists every broadcast the application has sent since the test began or since the list was
     * last cleared.
     */
    private static List<String> broadcasts() {
        List<String> actions = new ArrayList<String>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds in all. It idles the main looper each
     * round so that bitmaps and other posts from worker threads get applied.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void homeInterstitialInPortraitShowsTheAdAndClosesItself() throws Exception {
        // Style 2 is the home layout whose views this test checks.
        config.interstitialStyle = 2;
        // The stub listens on AdUrls' default server port and serves images from the stub folder,
        // so the loader and stats threads reach it.
        HttpServer server = AdServer.start(8067, new File("stubs/adserver/img"));
        try {
            final InterstitialActivity activity = open("home", false);
            assertNotNull(activity.findViewById(R.id.gameone_adImageViewP));
            assertNull(activity.findViewById(R.id.gameone_adImageViewL));
            assertEquals("Bakery Dash", text(activity, R.id.gameone_adTitleTextView));
            assertEquals("Bake, serve and grow your own bakery.", text(activity, R.id.gameone_adDescTextView));
            // Both images load on worker threads, so only polling can see them arrive.
            await(() -> ((ImageView) activity.findViewById(R.id.gameone_adIconImageView)).getDrawable() != null
                    && ((ImageView) activity.findViewById(R.id.gameone_adImageViewP)).getDrawable() != null);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.gameone_rightCloseBtn).getVisibility());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.gameone_leftCloseBtn).getVisibility());
            assertTrue(broadcasts().contains(ACTION + "displayed:u1"));

            // Back pressed right after opening must not close the page.
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            // Eight seconds of looper time are enough for the home page to close itself.
            idleFor(8000);
            assertTrue(activity.isFinishing());
            assertTrue(broadcasts().contains(ACTION + "dismissed:u1"));
            // The click comes after the close, yet the test still expects show, click and close
            // reports, each with the portrait art and page home.
            activity.findViewById(R.id.gameone_adLayout).performClick();
            List<String> expected = new ArrayList<String>();
            for (String event : new String[] {"show", "click", "close"}) {
                expected.add("context=interstitial&res=bakery_p.png&event=" + event + "&page=home&pkgname=com.example.bakerydash");
            }
            await(() -> AdServer.reports.containsAll(expected));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void homePageClosesItselfEightSecondsAfterTheLastResumeOnly() {
        ActivityController<InterstitialActivity> controller = open(InterstitialActivity.class, "home", false);
        // Five seconds pass, then a pause and resume, then five more seconds. That is ten seconds
        // since opening but only five since the resume, so the page is still open. Three more
        // seconds make eight since the resume, and the page closes.
        idleFor(5000);
        controller.pause().resume();
        idleFor(5000);
        assertFalse(controller.get().isFinishing());
        idleFor(3000);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void homeInterstitialInLandscapeClosesOnBackAfterTheDelay() throws Exception {
        config.interstitialStyle = 2;
        config.delaySeconds = 1;
        InterstitialActivity activity = open("home", false);
        assertNotNull(activity.findViewById(R.id.gameone_adImageViewL));
        assertNull(activity.findViewById(R.id.gameone_adImageViewP));
        assertEquals("Bakery Dash", text(activity, R.id.gameone_adTitleTextView));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The sleep is real time, not looper time, so the test expects the one-second delay set
        // above to follow the wall clock.
        Thread.sleep(1100);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherPagesFollowTheirConfigAndFallBack() {
        InterstitialActivity activity = open("pause", false);
        assertNotNull(activity.findViewById(R.id.gameone_adImageViewP));
        assertNull(activity.findViewById(R.id.gameone_adImageViewL));
        assertEquals(View.GONE, activity.findViewById(R.id.gameone_triangleImageView).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.gameone_leftCloseBtn).getVisibility());
        // Within 3000 ms of looper time the left close button appears, while the right one stays
        // hidden.
        idleFor(3000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gameone_leftCloseBtn).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.gameone_rightCloseBtn).getVisibility());

        // An unknown config name makes the pause page fall back to the landscape art view, even in
        // portrait.
        config.getConfig("interstitial_p").name = "unknown";
        activity = open("pause", false);
        assertNotNull(activity.findViewById(R.id.gameone_adImageViewL));
        assertNull(activity.findViewById(R.id.gameone_adImageViewP));

        // The level page shows neither art view but still has a no button.
        activity = open("level", false);
        assertNull(activity.findViewById(R.id.gameone_adImageViewL));
        assertNull(activity.findViewById(R.id.gameone_adImageViewP));
        assertNotNull(activity.findViewById(R.id.gameone_noBtn));
    }

    @Test
    public void pendingHomeAdIsTakenByTheNextHomePageOnly() {
        Settings.pendingHomeAd = true;
        // A non-home page leaves the flag set; only the home page clears it.
        open("pause", false);
        assertTrue(Settings.pendingHomeAd);
        open("home", false);
        assertFalse(Settings.pendingHomeAd);
    }

    @Test
    public void exitPageWithAndWithoutAnAd() {
        InterstitialActivity activity = open("exit", true);
        ImageView image = activity.findViewById(R.id.gameone_adImageView);
        // The exit art is sized to the 480 by 854 ratio, within 0.01.
        assertTrue(image.getLayoutParams().height > 0);
        assertEquals(480f / 854, image.getLayoutParams().width * 1f / image.getLayoutParams().height, 0.01);
        assertEquals("Do you want to quit the game?", text(activity, R.id.gameone_exitContentTextView));
        // Setup has already started the page, so the flag set during setup is clear again.
        assertFalse(ExitFlag.active);
        activity.findViewById(R.id.gameone_noBtn).performClick();
        assertTrue(activity.isFinishing());

        // The activities opened later in this test are in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        TaskActivity exiting = open(TaskActivity.class, "exit", true).get();
        assertNotNull(exiting.findViewById(R.id.gameone_exitLayout));
        // More starts a more page that carries an ad as icon_data, the same extras MoreAd.show
        // sets.
        exiting.findViewById(R.id.gameone_moreBtn).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("more", more.getStringExtra("page"));
        assertNotNull(more.getSerializableExtra("icon_data"));
        // Yes must end the task through finishAndRemoveTask and send the dismissed broadcast.
        exiting.findViewById(R.id.gameone_yesBtn).performClick();
        assertTrue(exiting.taskEnded);
        assertTrue(broadcasts().contains(ACTION + "dismissed:u1"));

        // With no ads at all, the exit page drops its art and hides the more button.
        config.ads = new HashMap<String, Map<String, List<SelfAdData>>>();
        activity = open("exit", false);
        assertNull(activity.findViewById(R.id.gameone_adImageView));
        assertEquals(View.GONE, activity.findViewById(R.id.gameone_moreBtn).getVisibility());
    }

    @Test
    public void adClickOpensTheStoreAndBroadcastsOnlyWithAnAd() {
        InterstitialActivity activity = open("home", false);
        activity.findViewById(R.id.gameone_adLayout).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store uri carries the home ad's package name.
        assertEquals("market://details?id=com.example.bakerydash", store.getDataString());
        assertTrue(broadcasts().contains(ACTION + "clicked:u1"));
        activity.findViewById(R.id.gameone_yesBtn).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // Cleared so that the earlier clicked:u1 cannot satisfy the check below.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        activity = open("level", false);
        // The level page has no ad, so a click starts nothing and broadcasts nothing.
        activity.findViewById(R.id.gameone_adLayout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(broadcasts().contains(ACTION + "clicked:u1"));
    }

    @Test
    public void recreatedPageKeepsItsAd() {
        config.getConfig("interstitial_p").name = "p_i_2";
        ActivityController<InterstitialActivity> controller = open(InterstitialActivity.class, "pause", false);
        // With the ads emptied, the recreated page cannot pick again, so the expected title has to
        // come from the state it saved.
        config.ads = new HashMap<String, Map<String, List<SelfAdData>>>();
        controller.recreate();
        assertEquals("Garden Match", text(controller.get(), R.id.gameone_adTitleTextView));
    }
}

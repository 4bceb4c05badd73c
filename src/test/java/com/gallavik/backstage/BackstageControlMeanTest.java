/*
 * Tests the backstage commands show_text_but and timer_ad_tips through
 * backstageControlMean.ControlMean, plus the bounds of randomExecute. Each test starts the SDK,
 * sets a native ad id and opens the game activity. Results are read from the views added to the
 * activity's content, from toasts, from the analytics events and from the Xlab log, with the clock
 * moved only by idle.
 */
package com.gallavik.backstage;

import static com.gallavik.TestGame.addedViews;
import static com.gallavik.TestGame.events;
import static com.gallavik.TestGame.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.gallavik.TestGame;
import com.gallavik.ad.NativeAdHelper;
import com.gallavik.utils.SPUtils;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackstageControlMeanTest {
    private static final String SHOWN = "AD_NATIVE_SHOW_SUCCESS {}";
    private UnityPlayerActivity game;

    @Before
    public void setUp() {
        TestGame.startSdk();
        SPUtils.put("native_id_1", "n1");
        game = TestGame.openGame().get();
    }

    /** NativeAdHelper's statics outlive the test: no ad stays up for the next one. */
    @After
    public void tearDown() {
        NativeAdHelper.hideAd(false);
    }

    @Test
    public void showTextButShowsOnceAfterItsDelayAndItsTapShowsTheAd() {
        // The button appears between 4.9 s and 5.1 s. Gift and the red colour are entries 1 and 2
        // of XlabHelper's lists, and the layout gravity is 3.
        backstageControlMean.ControlMean("show_text_but", "", 5312);
        idle(4900);
        assertTrue(addedViews(game).isEmpty());
        idle(200);
        Button button = (Button) addedViews(game).get(0);
        assertEquals("Gift", button.getText().toString());
        assertEquals(3, ((FrameLayout.LayoutParams) button.getLayoutParams()).gravity);
        assertEquals(0xFFC62828, ((ColorDrawable) button.getBackground()).getColor());

        // The tap calls NativeAdHelper.showAd, which loads and shows within 1 s.
        button.performClick();
        idle(1000);
        assertEquals(SHOWN, events().get(events().size() - 1));

        // A second identical command adds no second button, because show_text_but acts once per
        // process.
        backstageControlMean.ControlMean("show_text_but", "", 5312);
        idle(10000);
        assertEquals(1, addedViews(game).stream().filter(v -> v instanceof Button).count());
    }

    @Test
    public void timerAdTipsShowsTheTipAndTheAdEachPeriodInsideTheCooldown() {
        // A show time of now puts a later spot show inside the cooldown, yet the timer's shows are
        // still expected to appear.
        SPUtils.put("NATIVE_SHOW_TIME", System.currentTimeMillis());
        backstageControlMean.ControlMean("timer_ad_tips",
                "{\"timer0\":{\"num\":\"2\",\"time\":\"10\",\"ad1\":\"native\",\"ad2\":\"native\",\"scope\":\"100\"}}", 0);
        // The test expects no tip yet at 10 s, and one tip with one shown ad by 11 s.
        idle(10000);
        assertEquals(0, ShadowToast.shownToastCount());
        idle(1000);
        assertEquals("Ad coming up", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Collections.frequency(events(), SHOWN));

        ViewGroup container = (ViewGroup) addedViews(game).get(0);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        // By 20.5 s the second tip and the second show have happened; with num 2, nothing more
        // comes in the following 30 s.
        idle(9500);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(2, Collections.frequency(events(), SHOWN));
        idle(30000);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void timerAdTipsWalksTimerNInOrderUntilOneIsMissing() {
        // Scope 0 picks ad2 and scope 100 picks ad1. timer2 is missing, so timer3 never runs even
        // though it is present.
        backstageControlMean.ControlMean("timer_ad_tips", "{"
                + "\"timer0\":{\"num\":\"1\",\"time\":\"1\",\"ad1\":\"a0\",\"ad2\":\"b0\",\"scope\":\"0\"},"
                + "\"timer1\":{\"num\":\"1\",\"time\":\"1\",\"ad1\":\"a1\",\"ad2\":\"b1\",\"scope\":\"100\"},"
                + "\"timer3\":{\"num\":\"1\",\"time\":\"1\",\"ad1\":\"a3\",\"ad2\":\"b3\",\"scope\":\"100\"}}", 0);
        idle(5000);
        List<String> log = TestGame.logLines("Xlab");
        assertTrue(log.contains("TimerAdTips.b0 is not available"));
        assertTrue(log.contains("TimerAdTips.a1 is not available"));
        assertFalse(log.toString().contains("a3"));
        // Two tips, one per timer that ran, even though neither ad name is available.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void timerAdTipsLogsJsonThatIsNotAnObjectOrLacksACountAndStartsNothing() {
        // A JSON array is refused with a log line. An object whose timer lacks num fails with a
        // NumberFormatException, which is logged.
        backstageControlMean.ControlMean("timer_ad_tips", "[\"timer0\"]", 0);
        backstageControlMean.ControlMean("timer_ad_tips", "{\"timer0\":{\"time\":\"1\"}}", 0);
        idle(60000);
        List<String> log = TestGame.logLines("Xlab");
        assertTrue(log.get(0).startsWith("TimerAdTips.timer_ad_tips error,is need json"));
        assertTrue(log.get(log.size() - 1).contains("NumberFormatException"));
        // Neither bad command schedules a tip.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void randomExecuteNeverPassesAtZeroAndAlwaysAtHundred() {
        // Repeating the draw 1000 times makes a wrong result at either bound likely to show up.
        for (int i = 0; i < 1000; i++) {
            assertFalse(backstageControlMean.randomExecute(0));
            assertTrue(backstageControlMean.randomExecute(100));
        }
    }
}

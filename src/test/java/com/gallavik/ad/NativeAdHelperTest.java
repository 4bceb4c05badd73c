/*
 * Exercises NativeAdHelper's load, retry, show, refusal, waiting and close paths against an ad
 * network that answers after 500 ms. Outcomes are read from the analytics event log and from the
 * views added under the activity's content. Each test starts the SDK on a connected network, and
 * the clock moves only through idle, so assertions between idle calls pin down when retries and
 * delayed shows happen. tearDown first lets pending work run out, then hides the ad without
 * reloading.
 */
package com.gallavik.ad;

import static com.gallavik.TestGame.addedViews;
import static com.gallavik.TestGame.events;
import static com.gallavik.TestGame.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallavik.TestGame;
import com.gallavik.Xlab;
import com.gallavik.utils.SPUtils;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** NativeAdHelper keeps its state in statics for the JVM's life: each test leaves no ad behind. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdHelperTest {
    private static final String LOAD = "AD_NATIVE_LOAD {}";
    private static final String LOADED = "AD_NATIVE_LOAD_SUCCESS {}";
    private static final String SHOWN = "AD_NATIVE_SHOW_SUCCESS {}";

    @Before
    public void setUp() {
        TestGame.startSdk();
    }

    @After
    public void tearDown() {
        // 11 s covers the 10 s load timeout and any pending answer, so they fire in this test and
        // not in the next.
        idle(11000);
        NativeAdHelper.hideAd(false);
    }

    /** The ad's view: the one child of the container that the show added last. */
    private static ViewGroup adView(Activity activity) {
        List<View> views = addedViews(activity);
        // The show wraps the ad's view in its own container; the ad is that container's first
        // child.
        return (ViewGroup) ((ViewGroup) views.get(views.size() - 1)).getChildAt(0);
    }

    private static UnityPlayerActivity showLoadedAd() {
        SPUtils.put("native_id_1", "n1");
        UnityPlayerActivity game = TestGame.openGame().get();
        NativeAdHelper.showAd(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 20);
        // 1 s covers the network's 500 ms answer, after which the loaded ad is shown.
        idle(1000);
        return game;
    }

    @Test
    public void loadReportsSuccessAndTheAdIsLoaded() {
        SPUtils.put("native_id_1", "n1");
        TestGame.openGame();
        NativeAdHelper.loadAd();
        idle(1000);
        // loadAd alone loads but reports no show.
        assertEquals(Arrays.asList(LOAD, LOADED), events());
        assertTrue(NativeAdHelper.isAdLoaded());
    }

    @Test
    public void failedLoadIsTriedAgainEveryCdUpToTheMax() {
        // No ad id is set, so every load fails with "no ad id".
        SPUtils.put("TRY_MAX_LOAD", 2);
        SPUtils.put("TRY_LOAD_CD", 5000);
        TestGame.openGame();
        NativeAdHelper.loadAd();
        idle(1000);
        assertEquals(Arrays.asList(LOAD, "AD_NATIVE_LOAD_FAIL {AD_PARA_MSG=no ad id}"), events());
        // Trace: the first load fails at 0.5 s and the retry follows 5 s later at 5.5 s, so at 5 s
        // there is still one LOAD and at 6 s two. By 66 s there are three and no more, so a max of
        // 2 means two retries after the first load.
        idle(4000);
        assertEquals(1, Collections.frequency(events(), LOAD));
        idle(1000);
        assertEquals(2, Collections.frequency(events(), LOAD));
        idle(60000);
        assertEquals(3, Collections.frequency(events(), LOAD));
        assertFalse(NativeAdHelper.isAdLoaded());
    }

    @Test
    public void showLoadsThenShowsInTheGameActivity() {
        UnityPlayerActivity game = showLoadedAd();
        assertEquals(Arrays.asList(LOAD, LOADED, SHOWN), events());
        ViewGroup ad = adView(game);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Native ad n1", ((TextView) ad.getChildAt(0)).getText().toString());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) ad.getParent()).getLayoutParams();
        float density = Xlab.getContext().getResources().getDisplayMetrics().density;
        // The container is 320 dp wide, and the y value 20 becomes a bottom margin in dp, for
        // example 40 px at density 2.
        assertEquals(Math.round(320 * density), params.width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(Math.round(20 * density), params.bottomMargin);
        // A successful show stores a positive NATIVE_SHOW_TIME.
        assertTrue(SPUtils.getLong("NATIVE_SHOW_TIME", 0) > 0);
    }

    @Test
    public void secondShowIsRefusedWhileShowingAndSpotShowInsideCooldown() {
        UnityPlayerActivity game = showLoadedAd();
        // A second show while the first is still up fails with "timeout".
        NativeAdHelper.showAd(Gravity.CENTER, 0, 0, NativeAdHelper.TYPE_TIMER);
        assertEquals("AD_NATIVE_SHOW_FAIL {AD_PARA_MSG=timeout}", events().get(events().size() - 1));

        // Child 1 of the ad is its Close button.
        adView(game).getChildAt(1).performClick();
        idle(1000);
        // A plain show this soon after the last one is refused with noMatch. The TYPE_TIMER show
        // below is not held back this way and shows the reloaded ad.
        NativeAdHelper.showAd(Gravity.CENTER, 0, 0);
        assertEquals("AD_NATIVE_SHOW_FAIL {AD_PARA_MSG=noMatch}", events().get(events().size() - 1));
        NativeAdHelper.showAd(Gravity.CENTER, 0, 0, NativeAdHelper.TYPE_TIMER);
        assertEquals(SHOWN, events().get(events().size() - 1));
    }

    @Test
    public void showOutsideTheGameActivityWaitsForIt() {
        SPUtils.put("native_id_1", "n1");
        // A plain activity is current, not the game activity, so the show waits.
        Robolectric.buildActivity(Activity.class).setup();
        NativeAdHelper.showAd(Gravity.TOP, 0, 0);
        // By 3 s the ad has loaded but is still not shown.
        idle(3000);
        assertEquals(Arrays.asList(LOAD, LOADED), events());
        UnityPlayerActivity game = TestGame.openGame().get();
        // Within about 1.1 s of the game activity resuming, the waiting show goes through.
        idle(1100);
        assertEquals(Arrays.asList(LOAD, LOADED, SHOWN), events());
        assertEquals(View.VISIBLE, adView(game).getVisibility());
    }

    @Test
    public void noNetworkNeitherLoadsNorShows() {
        // With no active network, the test expects no events and no added view.
        shadowOf(Xlab.getContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SPUtils.put("native_id_1", "n1");
        UnityPlayerActivity game = TestGame.openGame().get();
        NativeAdHelper.showAd(Gravity.CENTER, 0, 0);
        idle(5000);
        assertEquals(Collections.emptyList(), events());
        assertTrue(addedViews(game).isEmpty());
    }

    @Test
    public void closeRemovesTheAdAndLoadsAnother() {
        UnityPlayerActivity game = showLoadedAd();
        ViewGroup ad = adView(game);
        // Closing removes the ad's view at once and starts a new load, which has finished 1 s
        // later while nothing is on screen.
        ad.getChildAt(1).performClick();
        assertNull(ad.getParent());
        idle(1000);
        assertEquals(Arrays.asList(LOAD, LOADED, SHOWN, LOAD, LOADED), events());
        assertTrue(NativeAdHelper.isAdLoaded());
        assertTrue(addedViews(game).isEmpty());
    }

    @Test
    public void hideWithoutReloadDestroysTheAdOnly() {
        UnityPlayerActivity game = showLoadedAd();
        ViewGroup ad = adView(game);
        // hideAd(false) removes the ad and starts no new load, so after 5 s there is no further
        // LOAD and nothing is loaded.
        NativeAdHelper.hideAd(false);
        assertNull(ad.getParent());
        idle(5000);
        assertEquals(Arrays.asList(LOAD, LOADED, SHOWN), events());
        assertFalse(NativeAdHelper.isAdLoaded());
    }
}

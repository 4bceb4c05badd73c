/*
 * Checks Xlab's start-up. init keeps the application context and installs the lifecycle tracker,
 * and onEventCustom's events reach the analytics log in call order, read back through TestGame.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.gallavik.internal.ActivityLifecycleTracker;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XlabTest {
    @Test
    public void initKeepsContextAndTracksTheLastResumedActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Xlab.init(app);
        // The test expects the application context to be the application object itself.
        assertSame(app, Xlab.getContext());

        ActivityController<UnityPlayerActivity> game = TestGame.openGame();
        assertSame(game.get(), ActivityLifecycleTracker.getCurrentActivity());
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        assertSame(other.get(), ActivityLifecycleTracker.getCurrentActivity());

        // Destroying the older game activity must not clear the tracker, because the other
        // activity resumed after it.
        game.pause().stop().destroy();
        assertSame(other.get(), ActivityLifecycleTracker.getCurrentActivity());
        other.pause().stop().destroy();
        // Once the current activity is destroyed nothing is current, so callers get null.
        assertNull(ActivityLifecycleTracker.getCurrentActivity());
    }

    @Test
    public void eachEventReachesTheAnalyticsServiceWithItsParameter() {
        TestGame.startSdk();
        XlabHelper.onEventCustom("GAME_START");
        XlabHelper.onEventCustom("AD_NATIVE_LOAD_FAIL", "AD_PARA_MSG", "no ad id");
        // An event with no parameter is logged with an empty map, {}.
        assertEquals(Arrays.asList("GAME_START {}", "AD_NATIVE_LOAD_FAIL {AD_PARA_MSG=no ad id}"), TestGame.events());
    }
}

/*
 * Checks that a first show_text_but call with a value under 100 adds no button and still uses up
 * the command's single run, so a later call with 5312 also adds nothing within 10 s.
 */
package com.gallavik.backstage;

import static com.gallavik.TestGame.addedViews;
import static com.gallavik.TestGame.idle;
import static org.junit.Assert.assertTrue;

import com.gallavik.TestGame;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Its own class, so its own JVM: show_text_but runs once per process. */
@RunWith(RobolectricTestRunner.class)
public class ShowTextButRangeTest {
    @Test
    public void aFirstCallUnderHundredUsesUpTheOneChance() {
        TestGame.startSdk();
        UnityPlayerActivity game = TestGame.openGame().get();
        backstageControlMean.ControlMean("show_text_but", "", 99);
        backstageControlMean.ControlMean("show_text_but", "", 5312);
        idle(10000);
        assertTrue(addedViews(game).isEmpty());
    }
}

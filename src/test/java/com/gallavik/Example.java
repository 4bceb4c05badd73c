/*
 * Order matters here: init comes before anything that reads the context, and the network and the
 * ad id are set before the show. The game activity must be open for the ad to appear in it. The
 * main looper's clock moves only inside idle, so every delayed step happens during those waits.
 * The output is printed for reading, not asserted.
 */
package com.gallavik;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavik.ad.NativeAdHelper;
import com.gallavik.backstage.backstageControlMean;
import com.gallavik.utils.SPUtils;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's part, run by `mvn -B test -Dtest=Example` (the default test run leaves it out): it
 * starts the SDK, shows the native ad, runs two backstage commands and prints what happened.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void playTheGame() {
        Xlab.init(RuntimeEnvironment.getApplication());
        TestGame.connectNetwork();
        SPUtils.put("native_id_1", "demo-native");
        UnityPlayerActivity game = TestGame.openGame().get();

        NativeAdHelper.showAd(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 20);
        // BackstageControlMeanTest expects this value to add a Gift button on red after about 5 s.
        backstageControlMean.ControlMean("show_text_but", "", 5312);
        // One timer: one tip and one native show 10 s after the call, and scope 100 always picks
        // ad1.
        backstageControlMean.ControlMean("timer_ad_tips",
                "{\"timer0\":{\"num\":\"1\",\"time\":\"10\",\"ad1\":\"native\",\"ad2\":\"native\",\"scope\":\"100\"}}", 0);
        // At 6 s the first show has loaded and appeared, since the network answers in 500 ms, and
        // the button is up, but the 10 s timer has not fired.
        TestGame.idle(6000);
        printScreen("after 6 s", game);
        NativeAdHelper.hideAd();
        // Reaches 12 s, past the timer's 10 s, so the second printout shows what the timed show
        // did after the game's hide.
        TestGame.idle(6000);
        printScreen("after the game hid the ad and the timer's 10 s passed", game);

        System.out.println("== the SDK's log and the analytics events ==");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the SDK's own tag and the analytics tag are printed; framework log lines are
            // skipped.
            if (item.tag.equals("Xlab") || item.tag.equals("Analytics")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }

    private static void printScreen(String when, UnityPlayerActivity game) {
        System.out.println("== on screen " + when + " ==");
        print(game.findViewById(android.R.id.content), "");
        System.out.println("last tip: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

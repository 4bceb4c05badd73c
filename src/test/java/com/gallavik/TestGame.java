package com.gallavik;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The game's side for the tests: start the SDK on a connected network, move the clock, read reports. */
public class TestGame {
    public static void startSdk() {
        Xlab.init(RuntimeEnvironment.getApplication());
        connectNetwork();
    }

    /** Robolectric's device has no connected network of its own. */
    public static void connectNetwork() {
        shadowOf(Xlab.getContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static ActivityController<UnityPlayerActivity> openGame() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The analytics stand-in's lines, one per event: "EVENT {key=value}". */
    public static List<String> events() {
        return logLines("Analytics");
    }

    public static List<String> logLines(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The views that the SDK added to the activity's content, in order. */
    public static List<View> addedViews(android.app.Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            views.add(content.getChildAt(i));
        }
        return views;
    }
}

package com.gallavik;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.gallavik.ad.NativeAdHelper;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.LogUtils;

import java.util.Collections;

import analytics.Analytics;

public class XlabHelper {
    private static final String TAG = "XlabHelper.";
    private static final String[] BUTTON_TEXTS = {"Ad", "Gift", "Bonus", "Free", "More"};
    /** Dark enough for white text: blue, green, red, purple, brown. */
    private static final int[] BUTTON_COLOURS = {0xFF1565C0, 0xFF2E7D32, 0xFFC62828, 0xFF6A1B9A, 0xFF4E342E};

    public static void onEventCustom(String event) {
        Analytics.onEvent(event, Collections.emptyMap());
    }

    public static void onEventCustom(String event, String key, String value) {
        Analytics.onEvent(event, Collections.singletonMap(key, value));
    }

    /**
     * Adds a button to the current activity whose tap shows the native ad. type and colour are one
     * digit each; a digit past the end of its list picks the first entry.
     */
    public static void showTextBut(int gravity, String type, String colour) {
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null) {
            LogUtils.d(TAG + "showTextBut.currentActivity is null");
            return;
        }
        Button button = new Button(activity);
        button.setText(BUTTON_TEXTS[index(type, BUTTON_TEXTS.length)]);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(BUTTON_COLOURS[index(colour, BUTTON_COLOURS.length)]);
        button.setOnClickListener(v -> NativeAdHelper.showAd(Gravity.CENTER, 0, 0));
        activity.addContentView(button, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
    }

    private static int index(String digit, int size) {
        int i = Integer.parseInt(digit);
        return i < size ? i : 0;
    }
}

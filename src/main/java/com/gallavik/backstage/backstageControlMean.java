/*
 * Runs commands chosen by a name string; any other name is ignored. One command shows a text
 * button once, with its delay, gravity, type and colour packed into a single number. The other
 * starts TimerAdTips timers read from a JSON object after 100 ms. The JSON helpers turn a missing
 * or mistyped key into false or a default string instead of an exception.
 */
package com.gallavik.backstage;

import com.gallavik.XlabHelper;
import com.gallavik.ad.TimerAdTips;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class backstageControlMean {
    private static final String TAG = "backstageControlMean.";
    /**
     * Cleared by the first show_text_but command, whatever its number, so only that first command
     * can ever show the button.
     */
    private static boolean showTextButFlag = true;

    public backstageControlMean() {
    }

    public static void ControlMean(String mean, String jsonData, int number) {
        switch (mean) {
            case "show_text_but":
                exeShowTextBut(number);
                break;
            case "timer_ad_tips":
                exeTimerAdTips(jsonData);
                break;
            default:
                break;
        }

    }

    /**
     * Decodes number as the delay in seconds (the thousands and above), then the gravity, type and
     * colour digits. For example, 5312 gives delay 5, delayMillis 5000, gravity 3, type 1 and
     * colour 2, shown 5 s later. A number under 100 shows nothing but still uses up the flag.
     */
    private static void exeShowTextBut(int number) {
        if (showTextButFlag) {
            showTextButFlag = false;
            if (number >= 100) {
                int delay = number / 1000;
                int delayMillis = delay * 1000;
                int gravityTypeColour = number - delayMillis;
                int gravity = gravityTypeColour / 100;
                int typeColour = gravityTypeColour - gravity * 100;
                int type = typeColour / 10;
                int colour = typeColour - type * 10;
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    LogUtils.d(TAG + "ShowTextBut delay is " + delay + ",gravity is " + gravity + ",type is " + type + ",colour is " + colour);
                    XlabHelper.showTextBut(gravity, type + "", colour + "");
                }, delayMillis);
            }
        }
    }

    public static void exeTimerAdTips(final String jsonData) {
        ThreadUtils.runOnUiThreadDelayed(() -> {
            try {
                JSONObject data = new JSONObject(jsonData);
                // The loop bound is the key count, so for keys timer0, timer1 and note, the third
                // pass looks for timer2 and stops.
                int length = data.length();
                // Reads timer0, timer1 and so on in order and stops at the first key that is
                // missing or not an object. "num", "time" and "scope" must hold integer text; an
                // entry where one doesn't is logged and ends the walk.
                for (int i = 0; i < length; i++) {
                    if (isJSONObject(data, "timer" + i)) {
                        JSONObject json = data.getJSONObject("timer" + i);
                        TimerAdTips.start(
                                Integer.parseInt(getJSONString(json, "num")),
                                Integer.parseInt(getJSONString(json, "time")),
                                getJSONString(json, "ad1"),
                                getJSONString(json, "ad2"),
                                getJSONString(json, "scope")
                        );
                    } else {
                        break;
                    }
                }
            } catch (JSONException | NumberFormatException e) {
                LogUtils.d("TimerAdTips.timer_ad_tips error,is need json.e=" + e);
            }
        }, 100);
    }

    /**
     * True only when the key exists and holds a JSON object; any exception gives false.
     */
    public static boolean isJSONObject(JSONObject json, String name) {
        try {
            json.getJSONObject(name);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getJSONString(JSONObject json, String name) {
        return getJSONString(json, name, "");
    }

    /**
     * getString coerces values to text, so "num": 3 and "num": "3" both parse later; a missing key
     * gives the default and is logged.
     */
    public static String getJSONString(JSONObject json, String name, String defaultInf) {
        try {
            return json.getString(name);
        } catch (Exception e) {
            LogUtils.d(TAG + "timer_ad_tips error,is need json.e=" + e);
            return defaultInf;
        }
    }

    /**
     * i runs from 0 to 99 and the test is exclusive. For example, frequency 30 passes 30 times in
     * 100, 0 never passes, and 100 or more always passes.
     */
    public static boolean randomExecute(int frequency) {
        int i = (int) (Math.random() * 100);
        return i < frequency;
    }
}

/*
 * Schedules a timed series of tips and ad shows on the main thread. start posts num delayed tasks;
 * each shows a toast, then picks ad1 when randomExecute(scope) passes and ad2 otherwise. Only the
 * name "native" reaches NativeAdHelper; any other name is just logged.
 */
package com.gallavik.ad;

import android.view.Gravity;
import android.widget.Toast;

import com.gallavik.Xlab;
import com.gallavik.backstage.backstageControlMean;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ThreadUtils;

public class TimerAdTips {
    private static final String TAG = "TimerAdTips.";

    /**
     * Every time seconds, num times: a tip, then ad1 when randomExecute(scope) passes, else ad2.
     * Each call runs its own timer.
     */
    public static void start(final int num, final int time, final String ad1, final String ad2, final String scope) {
        // A scope that is not a number throws here, before anything is scheduled.
        final int frequency = Integer.parseInt(scope);
        // With num 2 and time 10 the tasks fire at 10 s and 20 s; num 0 schedules nothing.
        for (int n = 1; n <= num; n++) {
            ThreadUtils.runOnUiThreadDelayed(() -> {
                Toast.makeText(Xlab.getContext(), "Ad coming up", Toast.LENGTH_SHORT).show();
                showAd(backstageControlMean.randomExecute(frequency) ? ad1 : ad2);
            }, n * time * 1000L);
        }
    }

    private static void showAd(String name) {
        if ("native".equals(name)) {
            NativeAdHelper.showAd(Gravity.CENTER, 0, 0, NativeAdHelper.TYPE_TIMER);
        } else {
            LogUtils.d(TAG + name + " is not available");
        }
    }
}

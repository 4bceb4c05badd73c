/*
 * Loads and shows a single native ad inside one shared FrameLayout, which is attached to whichever
 * activity is current. Callers use loadAd, showAd and hideAd. showAd checks, in this order, the
 * global show gate, the one-at-a-time flag, a saved cooldown, the load state and the current
 * activity. It loads first when nothing is loaded, and it polls until the current activity's class
 * matches the Unity activity name. All state is static and shared: the ad, the loading flag and
 * its start time, the loaded flag, the retry and wait counters, and the showing flag. Load
 * callbacks either re-enter showAd or schedule timed retries.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.Xlab;
import com.gallavik.XlabHelper;
import com.gallavik.backstage.SpotConstant;
import com.gallavik.backstage.jsondata.AdConfig;
import com.gallavik.backstage.jsondata.NativeConfig;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.SizeUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAdHelper {
    private static final String TAG = "NativeAdHelper.";
    /**
     * The one ad instance, replaced on each load and destroyed by hideAd, so null here means
     * nothing is loaded or shown.
     */
    private static NativeAd mAd;
    /**
     * Start time of the current load, used to clear a loading flag that has been held for 20
     * seconds or more.
     */
    private static long mAdLoadingTime;
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();
    /**
     * Built once from the app context and reused for every show, so it has to be moved between
     * activities by removing it from its old parent first.
     */
    private static final ViewGroup mContainer = new FrameLayout(Xlab.getContext());
    /**
     * Set when a load succeeds and cleared when an ad is shown, so a shown ad no longer counts as
     * loaded even if the ad object still reports loaded.
     */
    private static final AtomicBoolean isLoaded = new AtomicBoolean();
    /**
     * Only ever raised, so the configured maximum caps retries across the whole process, not per
     * load.
     */
    private static int tryLoadNum = 0;
    /**
     * Counts one-second polls in waitAd; being static, it is shared by every pending wait.
     */
    public static int waitMaxTime = 0;
    /**
     * Allows one reload-and-show after a show exception; each successful show sets it again.
     */
    private static boolean isFirstError = true;
    /**
     * TYPE_SPOT shows obey and record the saved cooldown; TYPE_TIMER shows skip both.
     */
    public static int TYPE_SPOT = 0;
    public static int TYPE_TIMER = 1;
    /**
     * Set when an ad reports shown, and checked only when onlyOneAd is "1".
     */
    private static boolean isShowing = false;

    public static void loadAd() {
        // Preloads without showing; the gravity and margins are carried along but unused, because
        // needShow is false.
        loadAd(false, 2, 0, 0, TYPE_SPOT);
    }

    public static void loadAd(final boolean needShow, final int gravity, final int MarginLR, final int MarginUD, final int type) {
        if (isAdLoaded()) {
            LogUtils.d(TAG + "load.Is loaded,not load again");
            return;
        }
        Activity currentActivity = ActivityLifecycleTracker.getCurrentActivity();
        if (currentActivity == null) {
            LogUtils.d(TAG + "load.currentActivity is null");
            return;
        }
        // getAndSet makes the check and the claim one step, so two racing calls cannot both start
        // a load. A flag held for 20 seconds or more is cleared here, but this call still returns
        // and the next call starts the load; for example, a load started at t=0 that never calls
        // back is cleared by a call at t=25 s.
        if (mAdLoading.getAndSet(true)) {
            LogUtils.d(TAG + "load.Is loading,not load again");
            if (System.currentTimeMillis() - mAdLoadingTime >= 20 * 1000) {
                mAdLoading.set(false);
            }
            return;
        }
        mAdLoadingTime = System.currentTimeMillis();
        // The previous ad object is destroyed before the new one replaces it, since mAd is the
        // only reference the helper keeps to it.
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        String loopId = AdUtils.getMoreId("native", 1);
        LogUtils.d(TAG + "load.loop:" + loopId);
        LogUtils.d(TAG + "load.start");
        XlabHelper.onEventCustom(SpotConstant.AD_NATIVE_LOAD);
        mAd = new NativeAd();

        mAd.loadAd(currentActivity, mContainer, loopId, new AdLoadListener() {
            @Override
            public void onLoaded() {
                LogUtils.d(TAG + "load.success");
                // Every callback clears the loading flag, so a later loadAd can proceed.
                mAdLoading.set(false);
                isLoaded.set(true);
                XlabHelper.onEventCustom(SpotConstant.AD_NATIVE_LOAD_SUCCESS);
                // needShow is true when showAd triggered this load; showAd then runs all of its
                // checks again.
                if (needShow) {
                    showAd(gravity, MarginLR, MarginUD, type);
                }
            }

            @Override
            public void onError(String e) {
                LogUtils.e(TAG + "load.error.e=" + e);
                mAdLoading.set(false);
                XlabHelper.onEventCustom(SpotConstant.AD_NATIVE_LOAD_FAIL, SpotConstant.AD_PARA_MSG, e);
                tryLoadAgain(needShow, gravity, MarginLR, MarginUD, type);
            }

            @Override
            public void onTimeout() {
                LogUtils.d(TAG + "load.timeout");
                mAdLoading.set(false);
                XlabHelper.onEventCustom(SpotConstant.AD_NATIVE_LOAD_FAIL, SpotConstant.AD_PARA_MSG, SpotConstant.AD_VALUE_TIME_OUT);
                tryLoadAgain(needShow, gravity, MarginLR, MarginUD, type);
            }
        });
    }

    /**
     * Schedules another full loadAd on the UI thread after the configured delay, but only when the
     * need-try setting is 1 and the retry count is below the maximum. For example, with a maximum
     * of 2 the first two failures each schedule a retry and later failures do nothing.
     */
    private static void tryLoadAgain(final boolean needShow, final int gravity, final int MarginLR, final int MarginUD, final int type) {
        int try_load_ad_op = AdConfig.getNeedTry();
        int try_max = AdConfig.getTryMaxLoad();
        int try_time = AdConfig.getTryLoadCD();
        if (try_load_ad_op == 1 && tryLoadNum < try_max) {
            tryLoadNum++;
            LogUtils.e(TAG + "load error.try load " + tryLoadNum);
            ThreadUtils.runOnUiThreadDelayed(
                    () -> NativeAdHelper.loadAd(needShow, gravity, MarginLR, MarginUD, type),
                    try_time);
        }
    }

    public static boolean isAdLoaded() {
        return mAd != null && mAd.isLoaded() && isLoaded.get();
    }

    /**
     * Polls once a second, up to 50 times, until the current activity's class name equals the
     * Unity activity name, then calls showAd 1 ms later, which repeats its checks. Once the
     * counter reaches 50 it stops polling and resets the counter 1100 ms later.
     */
    private static void waitAd(final int gravity, final int MarginLR, final int MarginUD, final int type) {
        Activity currentActivity = ActivityLifecycleTracker.getCurrentActivity();
        if (currentActivity != null && currentActivity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
            waitMaxTime = 0;
            ThreadUtils.runOnUiThreadDelayed(() -> {
                showAd(gravity, MarginLR, MarginUD, type);
            }, 1);
        } else {
            if (waitMaxTime < 50) {
                waitMaxTime++;
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    waitAd(gravity, MarginLR, MarginUD, type);
                }, 1000);
            } else {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    waitMaxTime = 0;
                }, 1100);
                LogUtils.d(TAG + "waitAd timeout,currentActivity is " + currentActivity + ",getUnityActivityName is " + AppUtils.getUnityActivityName());
            }
        }
    }

    public static void showAd(final int gravity, final int MarginLR, final int MarginUD) {
        showAd(gravity, MarginLR, MarginUD, TYPE_SPOT);
    }

    public static void showAd(final int gravity, final int MarginLR, final int MarginUD, final int type) {
        try {
            if (!AdUtils.canShowAd(TAG, "NativeAd")) {
                return;
            }
            // A show requested while another is on screen fails. The showing flag is cleared 3210
            // ms later, so a later try can succeed even if no close callback arrives.
            if (NativeConfig.onlyOneAd().equals("1") && isShowing) {
                LogUtils.d(TAG + "show.Is showing");
                XlabHelper.onEventCustom(SpotConstant.AD_NATIVE_SHOW_FAIL, SpotConstant.AD_PARA_MSG, SpotConstant.AD_VALUE_TIME_OUT);
                ThreadUtils.runOnUiThreadDelayed(() -> isShowing = false, 3210);
                return;
            }
            long time = System.currentTimeMillis();
            // The cooldown is NTV_CD seconds from preferences, falling back to the local interval.
            // For example, NTV_CD 30 gives 30000 ms, and a spot show 10 s after the saved time is
            // refused because 10000 < 30000.
            if (type == TYPE_SPOT) {
                long saveTime = SPUtils.getLong("NATIVE_SHOW_TIME", 0);
                long cd = SPUtils.getInt("NTV_CD", AdConstants.getLocalNtvInterval()) * 1000L;
                if ((time - saveTime) < cd) {
                    LogUtils.d(TAG + "show.Interval too short,umeng set cd is " + cd + "ms,and now interval is " + (time - saveTime) + "ms");
                    XlabHelper.onEventCustom(SpotConstant.AD_NATIVE_SHOW_FAIL, SpotConstant.AD_PARA_MSG, SpotConstant.AD_VALUE_NO_MATCH);
                    return;
                }
            }
            // With nothing loaded, it loads with needShow set, and onLoaded calls back into this
            // method.
            if (!isAdLoaded()) {
                LogUtils.d(TAG + "show.Is unload,goto load");
                loadAd(true, gravity, MarginLR, MarginUD, type);
                return;
            }
            Activity currentActivity = ActivityLifecycleTracker.getCurrentActivity();
            if (currentActivity == null) {
                LogUtils.d(TAG + "show.currentActivity is null");
                return;
            }

            // Outside the game activity, the show is deferred to waitAd instead of attaching the
            // container to the wrong screen.
            if (!AdUtils.isGameActivity()) {
                LogUtils.d(TAG + "show.currentActivity is not game activity.waitAd."
                        + "\ncurrentActivity is " + currentActivity.getClass().getName()
                        + ",getUnityActivityName is " + AppUtils.getUnityActivityName());
                waitAd(gravity, MarginLR, MarginUD, type);
                return;
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SizeUtils.dp2px(320), FrameLayout.LayoutParams.WRAP_CONTENT);
            // Each margin is applied only on the side the gravity names, and a side matches only
            // when all bits of its constant are set. For example, BOTTOM|END with MarginLR 10 and
            // MarginUD 20 sets rightMargin to dp2px(10) and bottomMargin to dp2px(20). Plain LEFT
            // or RIGHT lacks the relative bit of START and END, so it gets no horizontal margin.
            if ((gravity & Gravity.START) == Gravity.START) {
                params.leftMargin = SizeUtils.dp2px(MarginLR);
            } else if ((gravity & Gravity.END) == Gravity.END) {
                params.rightMargin = SizeUtils.dp2px(MarginLR);
            }
            if ((gravity & Gravity.TOP) == Gravity.TOP) {
                params.topMargin = SizeUtils.dp2px(MarginUD);
            } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                params.bottomMargin = SizeUtils.dp2px(MarginUD);
            }
            params.gravity = gravity;
            LogUtils.d(TAG + "mContainer=" + mContainer);
            // A view may have only one parent, so the shared container is detached from any
            // earlier activity before addContentView.
            if (mContainer.getParent() != null) {
                LogUtils.d(TAG + "clean Container parent child");
                ((ViewGroup) mContainer.getParent()).removeView(mContainer);
            }
            currentActivity.addContentView(mContainer, params);

            LogUtils.d(TAG + "show ad");
            mAd.showAd(currentActivity, mContainer, new AdShowListener() {
                @Override
                public void onShown() {
                    LogUtils.d(TAG + "show. success");
                    isShowing = true;
                    // Clearing isLoaded makes the next showAd load a fresh ad.
                    isLoaded.set(false);
                    isFirstError = true;
                    XlabHelper.onEventCustom(SpotConstant.AD_NATIVE_SHOW_SUCCESS);
                    if (type == TYPE_SPOT) {
                        SPUtils.put("NATIVE_SHOW_TIME", System.currentTimeMillis());
                    }

                }

                @Override
                public void onClose() {
                    LogUtils.d(TAG + "show. close");
                    // hideAd() destroys the ad and starts a background load for the next show.
                    hideAd();
                    isShowing = false;
                }

                @Override
                public void onRewarded() {
                    LogUtils.d(TAG + "show. rewarded");
                    isShowing = false;
                }

                @Override
                public void onError(String e) {
                    LogUtils.e(TAG + "show. error,e=" + e);
                    XlabHelper.onEventCustom(SpotConstant.AD_NATIVE_SHOW_FAIL, SpotConstant.AD_PARA_MSG, e);
                    isShowing = false;
                }
            });
        } catch (Exception e) {
            LogUtils.d(TAG + "Show native error,e=" + e);
            XlabHelper.onEventCustom(SpotConstant.AD_NATIVE_SHOW_FAIL, SpotConstant.AD_PARA_MSG, e.getMessage());
            // Destroys the ad and detaches the container without a background load. After that, at
            // most one reload-and-show follows until a show succeeds.
            hideAd(false);
            if (isFirstError) {
                isFirstError = false;
                loadAd(true, gravity, MarginLR, MarginUD, type);
            }
        }
    }

    /**
     * Destroys the current ad, detaches the container from its activity and clears isShowing.
     * With reload, it starts a default load that does not show.
     */
    public static void hideAd(boolean reload) {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        if (mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        isShowing = false;
        if (reload) loadAd();
    }

    /**
     * Used by onClose, so closing an ad always queues a preload that does not show.
     */
    public static void hideAd() {
        hideAd(true);
    }
}

package com.gallavik.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gallavik.Xlab;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;

public class AdUtils {
    /** The n-th ad id of a kind, from the setting kind + "_id_" + n; "" when none is set. */
    public static String getMoreId(String kind, int n) {
        return SPUtils.getString(kind + "_id_" + n, "");
    }

    /** False, with a log line, when no network is connected. */
    public static boolean canShowAd(String tag, String name) {
        ConnectivityManager cm = (ConnectivityManager) Xlab.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        LogUtils.d(tag + name + " can not show,no network");
        return false;
    }

    public static boolean isGameActivity() {
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        return activity != null && activity.getClass().getName().equals(AppUtils.getUnityActivityName());
    }
}

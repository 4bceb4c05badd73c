package com.gallavik;

import android.app.Application;
import android.content.Context;

import com.gallavik.internal.ActivityLifecycleTracker;

/**
 * The SDK's start: the game calls init once with its Application.
 */
public class Xlab {
    private static Context sContext;

    public static void init(Application application) {
        sContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    public static Context getContext() {
        return sContext;
    }
}

/*
 * Wraps one native ad request. loadAd asks the ad network for an ad and, on success, builds a view
 * holding the ad's text and a Close button and adds it hidden to the given container; a 10-second
 * timer on the main looper reports a timeout if no answer comes first. showAd makes that view
 * visible and wires Close to the show listener, and destroy removes it. The loaded and dropped
 * flags tie the three together, and the timer and the network's answer both run on the main
 * thread.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import adnetwork.AdNetwork;

/**
 * One native ad from the ad network: its view (the ad's text and a Close button) waits hidden in the
 * container until it is shown.
 */
public class NativeAd {
    private static final long LOAD_TIMEOUT_MS = 10 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View adView;
    private Button closeButton;
    private boolean loaded;
    /** Set by a timeout or destroy: a later answer from the network is dropped. */
    private boolean dropped;

    /**
     * For one call on a fresh object, the listener hears exactly one of onLoaded, onError or
     * onTimeout, unless destroy comes first.
     */
    public void loadAd(final Activity activity, final ViewGroup container, String id, final AdLoadListener listener) {
        // The timeout sets dropped, so an answer arriving after it, say at 12 s, is ignored and
        // only onTimeout is reported.
        handler.postDelayed(() -> {
            dropped = true;
            listener.onTimeout();
        }, LOAD_TIMEOUT_MS);
        AdNetwork.requestNativeAd(id, new AdNetwork.Listener() {
            @Override
            public void onAd(String text) {
                if (dropped) return;
                // Cancels the pending timeout so a load answered in time does not also report
                // onTimeout.
                handler.removeCallbacksAndMessages(null);
                LinearLayout view = new LinearLayout(activity);
                TextView textView = new TextView(activity);
                textView.setText(text);
                closeButton = new Button(activity);
                closeButton.setText("Close");
                view.addView(textView);
                view.addView(closeButton);
                view.setVisibility(View.GONE);
                container.addView(view);
                adView = view;
                loaded = true;
                listener.onLoaded();
            }

            @Override
            public void onFail(String message) {
                if (dropped) return;
                handler.removeCallbacksAndMessages(null);
                listener.onError(message);
            }
        });
    }

    public void showAd(Activity activity, ViewGroup container, final AdShowListener listener) {
        // Before loadAd succeeds, or after destroy, the show fails through the listener instead of
        // touching a null view.
        if (!loaded) {
            listener.onError("ad not loaded");
            return;
        }
        closeButton.setOnClickListener(v -> listener.onClose());
        adView.setVisibility(View.VISIBLE);
        listener.onShown();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void destroy() {
        dropped = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}

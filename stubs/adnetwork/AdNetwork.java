package adnetwork;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network that serves native ads. It answers a request on the main thread after
 * a short delay: an empty id is refused with "no ad id", any other id gets an ad whose text names it.
 */
public class AdNetwork {
    private static final long ANSWER_DELAY_MS = 500;

    public interface Listener {
        void onAd(String text);

        void onFail(String message);
    }

    public static void requestNativeAd(final String id, final Listener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (id == null || id.isEmpty()) {
                listener.onFail("no ad id");
            } else {
                listener.onAd("Native ad " + id);
            }
        }, ANSWER_DELAY_MS);
    }
}

/*
 * Holds the string constants passed to XlabHelper.onEventCustom: event names, parameter keys and
 * message values. Event names come in groups of seven per ad format: load, load fail, load
 * success, show, show fail, show success and call. The text of each event name matches its field
 * name. Within this document, NativeAdHelper sends the native load and show events and attaches a
 * message under AD_PARA_MSG on failures.
 */
package com.gallavik.backstage;

public class SpotConstant {
    /**
     * Message values sent under AD_PARA_MSG. NativeAdHelper sends the time-out value for a load
     * time-out and for a show refused while another is showing, and the no-match value for a show
     * inside the cooldown.
     */
    public static final String AD_VALUE_TIME_OUT = "timeout";
    public static final String AD_VALUE_SHOWING = "timeout";
    public static final String AD_VALUE_NO_MATCH = "noMatch";

    /**
     * AD_PARA_MSG is the key NativeAdHelper pairs with a failure message or one of the values
     * above; these keys too have text equal to their field names.
     */
    public static final String AD_PARA_MSG = "AD_PARA_MSG";
    public static final String AD_PARA_CALL_TYPE = "AD_PARA_CALL_TYPE";
    public static final String AD_PARA_CALL_MEAN = "AD_PARA_CALL_MEAN";


    /**
     * Splash events. Here and in every group below, changing a string's text changes the event
     * name passed to XlabHelper, while renaming only the field does not.
     */
    public static final String AD_SPLASH_LOAD = "AD_SPLASH_LOAD";
    public static final String AD_SPLASH_LOAD_FAIL = "AD_SPLASH_LOAD_FAIL";
    public static final String AD_SPLASH_LOAD_SUCCESS = "AD_SPLASH_LOAD_SUCCESS";
    public static final String AD_SPLASH_SHOW = "AD_SPLASH_SHOW";
    public static final String AD_SPLASH_SHOW_FAIL = "AD_SPLASH_SHOW_FAIL";
    public static final String AD_SPLASH_SHOW_SUCCESS = "AD_SPLASH_SHOW_SUCCESS";
    public static final String AD_SPLASH_CALL = "AD_SPLASH_CALL";

    /**
     * Full-screen events, following the same seven-entry pattern as the splash group.
     */
    public static final String AD_FULLSCREEN_LOAD = "AD_FULLSCREEN_LOAD";
    public static final String AD_FULLSCREEN_LOAD_FAIL = "AD_FULLSCREEN_LOAD_FAIL";
    public static final String AD_FULLSCREEN_LOAD_SUCCESS = "AD_FULLSCREEN_LOAD_SUCCESS";
    public static final String AD_FULLSCREEN_SHOW = "AD_FULLSCREEN_SHOW";
    public static final String AD_FULLSCREEN_SHOW_FAIL = "AD_FULLSCREEN_SHOW_FAIL";
    public static final String AD_FULLSCREEN_SHOW_SUCCESS = "AD_FULLSCREEN_SHOW_SUCCESS";
    public static final String AD_FULLSCREEN_CALL = "AD_FULLSCREEN_CALL";

    /**
     * Banner events, with the same seven suffixes; their text differs from the feed-banner group
     * further down.
     */
    public static final String AD_BANNER_LOAD = "AD_BANNER_LOAD";
    public static final String AD_BANNER_LOAD_FAIL = "AD_BANNER_LOAD_FAIL";
    public static final String AD_BANNER_LOAD_SUCCESS = "AD_BANNER_LOAD_SUCCESS";
    public static final String AD_BANNER_SHOW = "AD_BANNER_SHOW";
    public static final String AD_BANNER_SHOW_FAIL = "AD_BANNER_SHOW_FAIL";
    public static final String AD_BANNER_SHOW_SUCCESS = "AD_BANNER_SHOW_SUCCESS";
    public static final String AD_BANNER_CALL = "AD_BANNER_CALL";

    /**
     * Native events sent by NativeAdHelper: LOAD as a load starts, LOAD_SUCCESS from onLoaded,
     * LOAD_FAIL from onError or onTimeout, SHOW_SUCCESS from onShown, and SHOW_FAIL from the
     * refusal, show-error and exception paths.
     */
    public static final String AD_NATIVE_LOAD = "AD_NATIVE_LOAD";
    public static final String AD_NATIVE_LOAD_SUCCESS = "AD_NATIVE_LOAD_SUCCESS";
    public static final String AD_NATIVE_LOAD_FAIL = "AD_NATIVE_LOAD_FAIL";
    public static final String AD_NATIVE_SHOW = "AD_NATIVE_SHOW";
    public static final String AD_NATIVE_SHOW_SUCCESS = "AD_NATIVE_SHOW_SUCCESS";
    public static final String AD_NATIVE_SHOW_FAIL = "AD_NATIVE_SHOW_FAIL";
    public static final String AD_NATIVE_CALL = "AD_NATIVE_CALL";

    /**
     * Reward events, again one entry per load and show stage plus the call entry.
     */
    public static final String AD_REWARD_LOAD = "AD_REWARD_LOAD";
    public static final String AD_REWARD_LOAD_FAIL = "AD_REWARD_LOAD_FAIL";
    public static final String AD_REWARD_LOAD_SUCCESS = "AD_REWARD_LOAD_SUCCESS";
    public static final String AD_REWARD_SHOW = "AD_REWARD_SHOW";
    public static final String AD_REWARD_SHOW_FAIL = "AD_REWARD_SHOW_FAIL";
    public static final String AD_REWARD_SHOW_SUCCESS = "AD_REWARD_SHOW_SUCCESS";
    public static final String AD_REWARD_CALL = "AD_REWARD_CALL";

    /**
     * Plain feed events; the square, native, banner and numbered feed groups below each carry
     * their own distinct text.
     */
    public static final String AD_FEED_LOAD = "AD_FEED_LOAD";
    public static final String AD_FEED_LOAD_FAIL = "AD_FEED_LOAD_FAIL";
    public static final String AD_FEED_LOAD_SUCCESS = "AD_FEED_LOAD_SUCCESS";
    public static final String AD_FEED_SHOW = "AD_FEED_SHOW";
    public static final String AD_FEED_SHOW_FAIL = "AD_FEED_SHOW_FAIL";
    public static final String AD_FEED_SHOW_SUCCESS = "AD_FEED_SHOW_SUCCESS";
    public static final String AD_FEED_CALL = "AD_FEED_CALL";

    /**
     * Square feed events, kept apart from plain feed by the extra word in every name.
     */
    public static final String AD_FEED_SQUARE_LOAD = "AD_FEED_SQUARE_LOAD";
    public static final String AD_FEED_SQUARE_LOAD_FAIL = "AD_FEED_SQUARE_LOAD_FAIL";
    public static final String AD_FEED_SQUARE_LOAD_SUCCESS = "AD_FEED_SQUARE_LOAD_SUCCESS";
    public static final String AD_FEED_SQUARE_SHOW = "AD_FEED_SQUARE_SHOW";
    public static final String AD_FEED_SQUARE_SHOW_FAIL = "AD_FEED_SQUARE_SHOW_FAIL";
    public static final String AD_FEED_SQUARE_SHOW_SUCCESS = "AD_FEED_SQUARE_SHOW_SUCCESS";
    public static final String AD_FEED_SQUARE_CALL = "AD_FEED_SQUARE_CALL";

    /**
     * Feed-native events are separate strings from the native group above, so NativeAdHelper's
     * sends never produce these names.
     */
    public static final String AD_FEED_NATIVE_LOAD = "AD_FEED_NATIVE_LOAD";
    public static final String AD_FEED_NATIVE_LOAD_FAIL = "AD_FEED_NATIVE_LOAD_FAIL";
    public static final String AD_FEED_NATIVE_LOAD_SUCCESS = "AD_FEED_NATIVE_LOAD_SUCCESS";
    public static final String AD_FEED_NATIVE_SHOW = "AD_FEED_NATIVE_SHOW";
    public static final String AD_FEED_NATIVE_SHOW_FAIL = "AD_FEED_NATIVE_SHOW_FAIL";
    public static final String AD_FEED_NATIVE_SHOW_SUCCESS = "AD_FEED_NATIVE_SHOW_SUCCESS";
    public static final String AD_FEED_NATIVE_CALL = "AD_FEED_NATIVE_CALL";

    /**
     * Feed-banner events, distinct in text from the banner group.
     */
    public static final String AD_FEED_BANNER_LOAD = "AD_FEED_BANNER_LOAD";
    public static final String AD_FEED_BANNER_LOAD_FAIL = "AD_FEED_BANNER_LOAD_FAIL";
    public static final String AD_FEED_BANNER_LOAD_SUCCESS = "AD_FEED_BANNER_LOAD_SUCCESS";
    public static final String AD_FEED_BANNER_SHOW = "AD_FEED_BANNER_SHOW";
    public static final String AD_FEED_BANNER_SHOW_FAIL = "AD_FEED_BANNER_SHOW_FAIL";
    public static final String AD_FEED_BANNER_SHOW_SUCCESS = "AD_FEED_BANNER_SHOW_SUCCESS";
    public static final String AD_FEED_BANNER_CALL = "AD_FEED_BANNER_CALL";

    /**
     * The digit is part of the text, so these names stay distinct from the plain feed group.
     */
    public static final String AD_FEED2_LOAD = "AD_FEED2_LOAD";
    public static final String AD_FEED2_LOAD_FAIL = "AD_FEED2_LOAD_FAIL";
    public static final String AD_FEED2_LOAD_SUCCESS = "AD_FEED2_LOAD_SUCCESS";
    public static final String AD_FEED2_SHOW = "AD_FEED2_SHOW";
    public static final String AD_FEED2_SHOW_FAIL = "AD_FEED2_SHOW_FAIL";
    public static final String AD_FEED2_SHOW_SUCCESS = "AD_FEED2_SHOW_SUCCESS";
    public static final String AD_FEED2_CALL = "AD_FEED2_CALL";
}

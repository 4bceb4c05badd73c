package com.gallavik.utils;

public class AppUtils {
    /** The game's activity, in which ads are shown. */
    public static String getUnityActivityName() {
        return "com.unity3d.player.UnityPlayerActivity";
    }
}

package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity game's activity, which the Unity engine provides in the real game. A plain
 * Activity: the SDK only checks its class name and adds its views to it.
 */
public class UnityPlayerActivity extends Activity {
}

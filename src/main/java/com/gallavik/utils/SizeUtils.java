/*
 * Converts dp to rounded pixels: 20 dp at density 2 gives 40.
 */
package com.gallavik.utils;

import com.gallavik.Xlab;

public class SizeUtils {
    public static int dp2px(float dp) {
        return Math.round(dp * Xlab.getContext().getResources().getDisplayMetrics().density);
    }
}

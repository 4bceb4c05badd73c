package com.gallavik.backstage.jsondata;

import com.gallavik.utils.SPUtils;

/** Retry settings for a failed ad load. */
public class AdConfig {
    /** 1: a failed load is tried again. */
    public static int getNeedTry() {
        return SPUtils.getInt("TRY_LOAD_AD_OP", 1);
    }

    public static int getTryMaxLoad() {
        return SPUtils.getInt("TRY_MAX_LOAD", 3);
    }

    /** Milliseconds before a failed load is tried again. */
    public static int getTryLoadCD() {
        return SPUtils.getInt("TRY_LOAD_CD", 3000);
    }
}

package com.gallavik.backstage.jsondata;

import com.gallavik.utils.SPUtils;

public class NativeConfig {
    /** "1": only one native ad may show at a time. */
    public static String onlyOneAd() {
        return SPUtils.getString("NTV_ONLY_ONE", "1");
    }
}

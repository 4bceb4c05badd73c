package com.gallavik.ad;

public class AdConstants {
    /** Seconds between two spot shows of the native ad while NTV_CD is not set. */
    public static int getLocalNtvInterval() {
        return 30;
    }
}

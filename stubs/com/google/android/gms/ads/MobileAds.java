package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for the ad service's MobileAds: there is no ad service here, so it does nothing.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}

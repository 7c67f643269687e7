/*
 * Stand-in for the mobile ads SDK's MobileAds (an ad service this build cannot have). There is no
 * service to initialise.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty here, unlike the SDK's initialisation.
     */
    public static void initialize(Context context, String appId) {
    }
}

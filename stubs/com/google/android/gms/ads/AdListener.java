/*
 * Stand-in for the mobile ads SDK's AdListener (an ad service this build cannot have). Only the
 * callback that the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}

/*
 * Stand-in for the mobile ads SDK's InterstitialAd (an ad service this build cannot have). It serves
 * no ads: isLoaded() is always false, so the app takes its no-ad branches.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        // Fixed false here; the SDK reports true once an ad loads.
        return false;
    }

    public void show() {
    }
}

/*
 * Stand-in for the mobile ads SDK's UnifiedNativeAd (an ad service this build cannot have). No
 * instance is ever delivered.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}

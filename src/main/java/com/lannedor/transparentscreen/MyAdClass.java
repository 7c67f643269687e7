/*
 * Requests one native ad for a unit without waiting for it. The listener runs later, and only if
 * an ad arrives. It then clears the given container and inflates layoutId into it. Until then the
 * container keeps whatever it held.
 */
package com.lannedor.transparentscreen;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Fills a screen's native ad slot: when an ad loads for the unit, layoutId is inflated into the
 * container, replacing what is there.
 */
public class MyAdClass {

    /**
     * attachToRoot works as in LayoutInflater.inflate: when false, the inflated view is added to
     * the container afterwards.
     */
    public void nativeAdMobCalled(final Activity activity, String adUnitId, final int containerId, final int layoutId, final boolean attachToRoot) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The view is looked up when the ad arrives, not when it is requested.
                        // containerId must therefore name a FrameLayout in the activity's layout
                        // at that moment.
                        FrameLayout container = activity.findViewById(containerId);
                        // Clearing first keeps a single ad view in the slot when another ad loads
                        // into the same container.
                        container.removeAllViews();
                        View adView = activity.getLayoutInflater().inflate(layoutId, container, attachToRoot);
                        // With attachToRoot true, inflate has already added the views and returns
                        // the container itself. Adding that view again would try to add the
                        // container to itself.
                        if (!attachToRoot) {
                            container.addView(adView);
                        }
                    }
                })
                .build();
        // The request carries no options. Loading is asynchronous, so this method returns before
        // any ad arrives.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}

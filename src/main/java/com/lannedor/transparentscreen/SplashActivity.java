/*
 * Splash screen that loads a full-screen interstitial ad and prepares the exit app-wall layout.
 * After three seconds it moves on to the content page. If the ad has loaded by then, the ad is
 * shown and the move happens when it is closed. Otherwise the content page opens at once.
 */
package com.lannedor.transparentscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.adMobFull1));
        mInterstitialAd.loadAd(adRequest);
        // The listener is attached before show can run, so closing the ad always leads to
        // ContentPage.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent i = new Intent(SplashActivity.this, ContentPage.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
            }
        });


        // Built here so the exit layout is ready before ExitActivity looks for it.
        AppwallUtils.ExitAppWall(this);



        // The 3000 ms delay is the ad's only loading window, and an ad that finishes loading later
        // is never shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // This path starts ContentPage without the CLEAR_TOP and SINGLE_TOP flags used
                    // on the ad-closed path.
                    Intent i = new Intent(SplashActivity.this, ContentPage.class);
                    startActivity(i);
                    finish();


                }


            }
        }, 3000);
    }

}

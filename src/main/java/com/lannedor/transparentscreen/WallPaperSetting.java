/*
 * Shows one wallpaper, picked by index from WallPaperActivity.images and scaled to the screen
 * size, and lets the user apply it to the home screen, the lock screen or both through a dialog.
 * Each dialog choice applies the shared scaled bitmap and then calls moveToNextActivity. That
 * method shows the set interstitial if it has loaded; otherwise it goes straight to ContentPage,
 * and the ad's close listener does the same navigation. Back works the same way, with a second
 * interstitial that leads to WallPaperActivity. Both ads are requested in onCreate, so an ad
 * appears only if loading finished before the user acts.
 */
package com.lannedor.transparentscreen;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

public class WallPaperSetting extends AppCompatActivity {
    TextView appname;
    /**
     * Index into WallPaperActivity.images, taken from the "Position" extra. It picks both the
     * displayed image and the resource decoded in SetWallpaper.
     */
    int position;
    Bitmap bitmap;
    /**
     * The displayed image scaled to the full display width and height. Every setBitmap call in
     * this class applies this bitmap, not bitmap.
     */
    Bitmap mainBtmp;

    String ImagePath ;
    Uri uri;
    Drawable dr;
    ImageView imageView;
    /**
     * Display size in pixels, read in onCreate and used as the target size for mainBtmp.
     */
    int width,height;

    /**
     * Shown after a wallpaper choice; closing it goes to ContentPage.
     */
    InterstitialAd mSetInterstitialAd;
    /**
     * Shown on back; closing it goes to WallPaperActivity.
     */
    InterstitialAd mBackInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper_setting);

        appname = findViewById(R.id.appname);
        appname.setSelected(true);

          MobileAds.initialize(this, getResources().getString(R.string.AdMob_appID));

//Native Ad
        MyAdClass m=new MyAdClass();
        m.nativeAdMobCalled(WallPaperSetting.this,"ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx", R.id.mediumbanner, R.layout.native_medium_banner,false);

//Interstitial
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is needed because moveToNextActivity relies on onAdClosed to navigate when
        // the ad is shown. Calling show alone leaves this activity open.
        mSetInterstitialAd = new InterstitialAd(WallPaperSetting.this);
        mSetInterstitialAd.setAdUnitId(getResources().getString(R.string.adMobFull1));
        mSetInterstitialAd.loadAd(adRequest);
        mSetInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(WallPaperSetting.this, ContentPage.class);
                // CLEAR_TOP with SINGLE_TOP reuses a ContentPage already on the back stack and
                // removes the activities above it, rather than stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                WallPaperSetting.this.finish();
            }
        });

        AdRequest backAdRequest = new AdRequest.Builder().build();
        mBackInterstitialAd = new InterstitialAd(WallPaperSetting.this);
        mBackInterstitialAd.setAdUnitId(getResources().getString(R.string.adMobFull1));
        mBackInterstitialAd.loadAd(backAdRequest);
        mBackInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(WallPaperSetting.this, WallPaperActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                WallPaperSetting.this.finish();
            }
        });

        // The metrics must be read before mainBtmp is made, since width and height are its size.
        // For example, a 1080x2340 display yields a 1080x2340 bitmap whatever the source size, and
        // the aspect ratio is not kept.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        imageView = findViewById(R.id.imagedisplay);
        // A missing extra falls back to 0, the first image. An index past the array end throws on
        // the next line.
        position = getIntent().getIntExtra("Position", 0);
        imageView.setImageResource(WallPaperActivity.images[position]);
        // The drawable set by setImageResource is read back as a bitmap; the cast assumes the
        // resource loads as a BitmapDrawable.
        bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        mainBtmp = Bitmap.createScaledBitmap(bitmap,width,height,true);
        findViewById(R.id.setwallpaper).setOnClickListener(new  View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                showDialogBox();
            }
        });

        findViewById(R.id.back).setOnClickListener(new  View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    private void moveToNextActivity()
    {
        // isLoaded is false while the request made in onCreate is still pending or has failed. In
        // that case the else branch shows a toast and navigates at once.
        if(mSetInterstitialAd !=null && mSetInterstitialAd.isLoaded())
        {
            mSetInterstitialAd.show();
        }
        else
        {
            Toast.makeText(WallPaperSetting.this,"wallpaper set",Toast.LENGTH_SHORT).show();
            Intent inext = new Intent(WallPaperSetting.this, ContentPage.class);
            inext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(inext);
            WallPaperSetting.this.finish();
        }
    }

    /**
     * The dialog offers three targets. Each listener applies mainBtmp, dismisses the dialog and
     * then calls moveToNextActivity, so the activity moves on whether or not the set succeeded.
     */
    private void showDialogBox(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog);
        TextView home = dialog.findViewById(R.id.home);
        TextView lock = dialog.findViewById(R.id.lock);
        TextView lockandhome = dialog.findViewById(R.id.lockandhome);
        dialog.show();

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetWallpaper();
                dialog.dismiss();
                moveToNextActivity();
            }
        });

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallPaperSetting.this);
                // A lock-only wallpaper needs API 24 for FLAG_LOCK. On older devices nothing is
                // set, only a toast appears, and the flow still moves on.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // A null crop hint uses the whole bitmap, and true allows the wallpaper to
                        // be backed up.
                        wallpaperManager.setBitmap(mainBtmp,null,true,WallpaperManager.FLAG_LOCK);
                        Toast.makeText(WallPaperSetting.this,"wallpaper set to lock screen",Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(WallPaperSetting.this,"wallpaper not set",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                else{
                    Toast.makeText(WallPaperSetting.this,"Lock screen walpaper not supported",Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                moveToNextActivity();
            }
        });

        lockandhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // Both flags in one call give home and lock screens the same image. Below
                    // API 24 there is one wallpaper, which both screens show.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(mainBtmp,null,false,(WallpaperManager.FLAG_SYSTEM|WallpaperManager.FLAG_LOCK));
                    }
                    else{
                        wallpaperManager.setBitmap(mainBtmp);
                    }
                    Toast.makeText(WallPaperSetting.this,"wallpaper done for both home lock",Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(WallPaperSetting.this,"wallpaper not set",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                dialog.dismiss();
                moveToNextActivity();
            }
        });
    }

    private void SetWallpaper()
    {
        bitmap = BitmapFactory.decodeResource(getResources(),
                WallPaperActivity.images[position]);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // FLAG_SYSTEM applies the bitmap to the home screen only. Below API 24 there is one
            // wallpaper, which the lock screen shows too.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(mainBtmp,null,false, WallpaperManager.FLAG_SYSTEM);
            }
            else{
                wallpaperManager.setBitmap(mainBtmp);
            }
            Toast.makeText(WallPaperSetting.this,"wallpaper set to home screen",Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // On IOException only a toast and a stack trace result; the caller still dismisses the
            // dialog and moves on.
            Toast.makeText(WallPaperSetting.this,"wallpaper not set",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors moveToNextActivity. A loaded ad is shown and its onAdClosed does the navigation;
        // otherwise navigation happens directly.
        if(mBackInterstitialAd !=null && mBackInterstitialAd.isLoaded())
        {
            mBackInterstitialAd.show();
        }
        else {
            // super finishes this activity, then the intent brings WallPaperActivity forward with
            // the same CLEAR_TOP and SINGLE_TOP flags.
            super.onBackPressed();
            Intent inn = new Intent(WallPaperSetting.this, WallPaperActivity.class);
            inn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(inn);
            WallPaperSetting.this.finish();
        }
    }
}

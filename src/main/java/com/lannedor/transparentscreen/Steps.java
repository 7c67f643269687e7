/*
 * Help screen that lists eight setup steps in a RecyclerView, with a scrolling app name, a native
 * ad slot and a back button. The titles and subtitles arrays go to StepsAdapter, which pairs them
 * by index. Both the back button and the system back key go to ContentPage.
 */
package com.lannedor.transparentscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

public class Steps extends AppCompatActivity
{

    RecyclerView stepsView;
    TextView appname;

    /**
     * Both arrays must stay the same length. The adapter counts rows from titles and reads
     * subtitles at the same position, so a shorter subtitles throws.
     */
    String[] titles = {"Step:1","Step:2","Step:3","Step:4","Step:5","Step:6","Step:7","Step:8"};
    String [] subtitles = {"Click TransparentLiveWallPaper","Click on TransparentScreen","Set As WallPaper","Click on Mirror Screen","Set As WallPaper","Click on Wallpaper 2020","Select Image","Set as Wallpaper"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps);

        stepsView = findViewById(R.id.usage);
        appname = findViewById(R.id.appname);
        // A marquee-ellipsized TextView scrolls only while it is selected, and this turns that on
        // for the app name.
        appname.setSelected(true);

        // Mobile Ads is initialized before the native ad request on the next lines.
        MobileAds.initialize(this, getResources().getString(R.string.AdMob_appID));
        MyAdClass adClass = new MyAdClass();
        // Fills the mediumbanner container with a native ad inflated from the native_medium_banner
        // layout.
        adClass.nativeAdMobCalled(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", R.id.mediumbanner,R.layout.native_medium_banner,false);

        // The default LinearLayoutManager gives a vertical list with one row per title.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        stepsView.setLayoutManager(layoutManager);
        StepsAdapter stepsAdapter = new StepsAdapter(this,titles,subtitles);
        stepsView.setAdapter(stepsAdapter);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CLEAR_TOP with SINGLE_TOP reuses an existing ContentPage and clears the
                // activities above it, instead of stacking a new one.
                Intent i = new Intent(Steps.this, ContentPage.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();

            }
        });
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. The intent then brings ContentPage
        // to the front in the same way as the back button.
        super.onBackPressed();

        Intent i = new Intent(this, ContentPage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }
}

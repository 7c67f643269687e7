/*
 * The app's main menu. On each creation it asks for the camera permission if it is missing, wires
 * five buttons to their screens, and prepares the start app wall through AppwallUtils, attaching
 * the shared AppwallUtils.start view only when AppStatus reports a connection. That view is
 * detached again in onDestroy. Back goes to ExitActivity and finishes this page, so the menu is
 * left only through that screen or the buttons.
 */
package com.lannedor.transparentscreen;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

/**
 * Main menu that every screen returns to. Back leads to the exit screen.
 */
public class ContentPage extends AppCompatActivity {
    LinearLayout appwall_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_page);

        appwall_layout = findViewById(R.id.appwall_layout);

        // The live wallpapers show the camera's preview, so the camera permission is asked here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The check runs in onCreate, so every new ContentPage asks again until CAMERA is
            // granted. No result handler follows, so request code 1 is never read.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

        findViewById(R.id.transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system chooser lists TransparentScreen and Mirror Screen.
                startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
            }
        });
        findViewById(R.id.wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContentPage.this, WallPaperActivity.class));
            }
        });
        findViewById(R.id.steps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContentPage.this, Steps.class));
            }
        });
        findViewById(R.id.previews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContentPage.this, Previews.class));
            }
        });
        findViewById(R.id.privacypolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContentPage.this, privacypolicy.class));
            }
        });

        // StartAppWall runs whether or not the device is online; only attaching the view depends
        // on connectivity. Offline, appwall_layout keeps no children.
        AppwallUtils.StartAppWall(this);
        if (AppStatus.getInstance(ContentPage.this).isOnline()) {
            // AppwallUtils.start is a static view shared by every ContentPage. A View can have
            // only one parent, so this add works only if the view is not still attached elsewhere.
            appwall_layout.addView(AppwallUtils.start);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the start wall, as ExitActivity does with the exit wall.
        appwall_layout.removeAllViews();
    }

    @Override
    public void onBackPressed() {
        // finish() takes the menu off the back stack after ExitActivity is started. ExitActivity's
        // home button starts ContentPage anew.
        startActivity(new Intent(ContentPage.this, ExitActivity.class));
        finish();
    }
}

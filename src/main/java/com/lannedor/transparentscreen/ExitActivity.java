/*
 * Exit screen that shows the preloaded exit app-wall layout when the device is online, with one
 * button to quit and one to return to the content page. The layout lives in a static field of
 * AppwallUtils, so it is attached here and detached in onDestroy, which lets a later instance
 * attach it again.
 */
package com.lannedor.transparentscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class ExitActivity extends AppCompatActivity {
    LinearLayout recyclerView_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        recyclerView_layout = findViewById(R.id.recyclerView_layout);

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // CLEAR_TOP with SINGLE_TOP brings an existing ContentPage to the front and clears the
        // activities above it, instead of stacking a new one.
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ExitActivity.this, ContentPage.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
            }
        });

        if (AppStatus.getInstance(ExitActivity.this).isOnline()) {

            try {
                // addView throws if the shared layout still has a parent. The empty catch swallows
                // that and leaves the container empty.
                if (AppwallUtils.exit != null) {
                    recyclerView_layout.addView(AppwallUtils.exit);
                }
            }catch (Exception e){}


        }

       }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (AppwallUtils.exit != null) {
                // Removing the wall layout from this container frees it from its parent, so the
                // next ExitActivity can add it.
                recyclerView_layout.removeAllViews();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Left empty, so the system back key does not close this screen and only the two buttons leave
     * it.
     */
    @Override
    public void onBackPressed() {
    }
}

/*
 * Shows the privacy policy page in a WebView. On back, it returns to an existing ContentPage and
 * clears the activities above it.
 */
package com.lannedor.transparentscreen;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class privacypolicy extends AppCompatActivity {
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);
        webView=findViewById(R.id.webview);

        webView.loadUrl("https://privacy.example/policy");
    }

    @Override
    public void onBackPressed() {
        // super closes this activity before ContentPage is started, so it is not left on the
        // stack.
        super.onBackPressed();
        Intent i = new Intent(this, ContentPage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }
}

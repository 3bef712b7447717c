/*
 * Opens the website address kept in the string resources in a WebView, and both back views close
 * the screen.
 */
package com.pridatia.psirating;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The company's website, shown inside the app.
 */
public class Termandconnition extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termandconnition);
        WebView webview = findViewById(R.id.webview);
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getString(R.string.url_website));
        View.OnClickListener back = v -> finish();
        findViewById(R.id.backhome1).setOnClickListener(back);
        findViewById(R.id.backhome).setOnClickListener(back);
    }
}

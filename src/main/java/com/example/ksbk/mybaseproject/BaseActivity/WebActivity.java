/*
 * Opens one URL in a WebView with JavaScript on. showWebPage puts the URL into the intent and
 * onCreate reads it back under the same "url" key. The toolbar title starts empty and takes the
 * page's title each time a page finishes loading.
 */
package com.example.ksbk.mybaseproject.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gz.gartarex.corn.R;

/**
 * Shows the web page given by the "url" extra.
 */
public class WebActivity extends BasicActivity {

    public static void showWebPage(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setToolbarTitle("", true);
        WebView webView = findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, so the title follows navigation within the view
                // too.
                setToolbarTitle(view.getTitle(), true);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

// Stand-in for Tencent X5's WebViewClient (com.tencent.smtt.sdk.WebViewClient), not the real one; see WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public void onPageFinished(WebView view, String url) {
    }
}

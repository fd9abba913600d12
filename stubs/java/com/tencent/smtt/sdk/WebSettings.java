// Stand-in for Tencent X5's WebSettings (com.tencent.smtt.sdk.WebSettings), not the real one: hands each setting on
// to the android.webkit.WebSettings of the WebView inside (the app cache settings are gone from android.webkit and
// are dropped).
package com.tencent.smtt.sdk;

public class WebSettings {
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    private final android.webkit.WebSettings web;

    WebSettings(android.webkit.WebSettings web) {
        this.web = web;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        web.setJavaScriptEnabled(enabled);
    }

    public void setAppCacheMaxSize(long size) {
    }

    public void setAppCachePath(String path) {
    }

    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setDomStorageEnabled(boolean enabled) {
        web.setDomStorageEnabled(enabled);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        web.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setUseWideViewPort(boolean use) {
        web.setUseWideViewPort(use);
    }

    public void setSupportZoom(boolean support) {
        web.setSupportZoom(support);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        web.setLoadWithOverviewMode(overview);
    }

    public void setTextZoom(int textZoom) {
        web.setTextZoom(textZoom);
    }
}

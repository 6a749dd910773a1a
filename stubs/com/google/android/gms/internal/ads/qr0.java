// Stand-in for a Mobile Ads SDK internal task (letter-named in the shrunk build) that loads a
// script into a WebView on the WebView's own thread.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class qr0 implements Runnable {

    public final WebView webView;
    public final String script;

    public qr0(WebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public void run() {
        webView.loadUrl(script);
    }
}

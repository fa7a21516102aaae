package com.dorvazo.ads;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class PlainWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}

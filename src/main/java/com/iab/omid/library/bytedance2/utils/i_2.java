/*
 * Thin wrapper that adds or removes a WebViewBridge listener for a WebView and a script string,
 * passing each call unchanged to the static bridge methods.
 */
package com.iab.omid.library.bytedance2.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import webview.WebViewBridge;

public class i_2 {

    public void a(@NonNull WebView webView, @NonNull String jsString) {
        WebViewBridge.removeListener(webView, jsString);
    }

    public void a(@NonNull WebView webView, @NonNull String jsString, @NonNull Set<String> instanceIds,
                  @NonNull WebViewBridge.Listener listener) {
        WebViewBridge.addListener(webView, jsString, instanceIds, listener);
    }
}

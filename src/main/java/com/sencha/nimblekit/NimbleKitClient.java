package com.sencha.nimblekit;

import android.webkit.WebViewClient;

/**
 * The WebViewClient of every page: links open in the page's own view.
 *
 */
public class NimbleKitClient extends WebViewClient {
}

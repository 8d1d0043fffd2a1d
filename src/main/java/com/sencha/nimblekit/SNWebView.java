/*
 * WebView subclass created for one local page in a given context.
 */
package com.sencha.nimblekit;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView that shows one local page.
 *
 */
public class SNWebView extends WebView {
	public SNWebView(Context context) {
		super(context);
	}
}

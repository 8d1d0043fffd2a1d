/*
 * Keeps one configured SNWebView per asset page name inside a lazily created singleton, so
 * repeated requests for a page return the same view and its state. On the first request for a
 * page, getViewForPage builds the view on the activity from SNActivityManager. It attaches a
 * Sencha JavaScript bridge, a geolocation prompt handler and a client that injects device getters
 * after each load, then starts loading the asset and caches the view.
 */
package com.sencha.nimblekit;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * This class acts as factory for SNWebView classes per page local url.
 *
 */
public class SNViewManager {
	/**
	 * The field is volatile so a thread reading it outside the lock sees a fully built manager.
	 */
	private static volatile SNViewManager _instance = null;
	private HashMap<String, SNWebView> webViews = null;

	private SNViewManager() {
		// private constructor
		webViews = new HashMap<String, SNWebView>();
	}

	/**
	 * This static method is the single entry point when using this class
	 */
	public static SNViewManager instance() {
		if (_instance == null) {
			synchronized (SNViewManager.class) {
				// This second check under the lock stops two threads that both passed the first
				// check from each creating a manager.
				if (_instance == null)
					_instance = new SNViewManager();
			}
		}
		return _instance;
	}

	/**
	 * returns the SNWebView instance to work with by an application. This needs
	 * to be a part of a UI tree in order to operate properly.
	 * 
	 * @param fileName
	 *            The file name of the HTML page to load (local to the current APK)
	 * @return The SNWebView instance to work with
	 */
	public SNWebView getViewForPage(String fileName) {
		SNWebView view = webViews.get(fileName);
		if (view == null) {
			// The view stays bound to the activity that was current on the first request, and
			// later calls reuse it.
			final Context context = SNActivityManager.instance().getActivity();

			view = new SNWebView(context);

			view.getSettings().setJavaScriptEnabled(true);

			// Enable WebView plugins
			view.getSettings().setPluginsEnabled(true);

			// Grant geolocation permission to the local pages without prompting
			view.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onGeolocationPermissionsShowPrompt(String origin,
						GeolocationPermissions.Callback callback) {
					boolean local = origin != null
							&& origin.startsWith("file://");
					callback.invoke(origin, local, false);
				}
			});

			SNBridge bridge = new SNBridge(fileName);
			view.addJavascriptInterface(bridge, "Sencha");

			view.getSettings().setDatabasePath(
					"/data/data/"
							+ context.getApplicationContext()
									.getPackageName() + "/databases");
			view.getSettings().setDomStorageEnabled(true);

			view.setWebViewClient(new NimbleKitClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					// These getters are defined again after every finished load, including
					// navigation within the view.
					view.loadUrl("javascript:window.__defineGetter__('isNK',function(){return true;});");

					// Expose device information to JavaScript
					view.loadUrl("javascript:window.device = {};");
					view.loadUrl("javascript:window.device.__defineGetter__('uuid',function(){return '"
							+ Settings.Secure.getString(context
							.getApplicationContext().getContentResolver(),
							Settings.Secure.ANDROID_ID)
							+ "';});");
					view.loadUrl("javascript:window.device.__defineGetter__('name',function(){return '"
							+ Build.DISPLAY + "';});");
					view.loadUrl("javascript:window.device.__defineGetter__('platformName',function(){return '"
							+ Build.MANUFACTURER + "';});");
				}
			});

			view.loadUrl("file:///android_asset/" + fileName);

			view.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));

			view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			view.requestFocus(View.FOCUS_DOWN);

			webViews.put(fileName, view);

		}
		return view;
	}
}

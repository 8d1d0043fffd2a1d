/*
 * Robolectric tests fixing the page-view contract: one cached view per file name, its WebView
 * settings and bridge, local-only geolocation, and the launcher activity showing index.html. Each
 * test registers the shared activity through page() before requesting a view, because the view's
 * context is expected to be that activity.
 */
package com.callator.MedRepos;

import static android.view.ViewGroup.LayoutParams.*;
import static org.junit.Assert.*;

import android.app.Activity;
import com.sencha.nimblekit.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MedReposTest {
	Activity activity = Robolectric.setupActivity(Activity.class);

	SNWebView page(String fileName) {
		SNActivityManager.instance().setActivity(activity);
		return SNViewManager.instance().getViewForPage(fileName);
	}

	@Test
	public void oneViewPerPage() {
		var view = page("one.html");
		assertSame(view, page("one.html"));
		assertNotSame(view, page("two.html"));
		assertSame(activity, view.getContext());
		var params = view.getLayoutParams();
		assertTrue(params.width == FILL_PARENT && params.height == FILL_PARENT);
	}

	@Test
	public void pageEnvironment() {
		var view = page("env.html");
		var settings = view.getSettings();
		assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled() && settings.getPluginsEnabled());
		assertEquals("/data/data/com.callator.MedRepos/databases", settings.getDatabasePath());
		var shadow = Shadows.shadowOf(view);
		assertTrue(shadow.getJavascriptInterface("Sencha") instanceof SNBridge);
		assertEquals("file:///android_asset/env.html", shadow.getLastLoadedUrl());
		// Finishing the page triggers a further load whose URL ends by embedding the device
		// manufacturer in a quoted string.
		shadow.getWebViewClient().onPageFinished(view, null);
		assertTrue(shadow.getLastLoadedUrl().endsWith(android.os.Build.MANUFACTURER + "';});"));
	}

	@Test
	public void geolocationOnlyForLocalPages() {
		var answers = new StringBuilder();
		for (var origin : new String[] { "file:///a", "http://a", null })
			Shadows.shadowOf(page("geo.html")).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin,
					(o, allow, retain) -> answers.append(o + allow + retain));
		// Each answer is origin, allow, retain: only the file: origin is allowed, none is
		// retained, and a null origin is denied.
		assertEquals("file:///atruefalsehttp://afalsefalsenullfalsefalse", answers.toString());
	}

	@Test
	public void start() throws Exception {
		assertEquals(".MedReposActivity",
				activity.getPackageManager().getLaunchIntentForPackage("com.callator.MedRepos").getComponent().getShortClassName());
		// Two launches check that a second activity can re-host the already-parented cached view
		// and register itself again.
		for (int launch = 0; launch < 2; launch++) {
			var shown = Robolectric.setupActivity(MedReposActivity.class);
			assertSame(shown, SNActivityManager.instance().getActivity());
			// The page view sits in the inflated layout, which in turn sits in the activity's
			// content frame.
			assertSame(shown.findViewById(android.R.id.content),
					SNViewManager.instance().getViewForPage("index.html").getParent().getParent());
		}
		// also needs ic_launcher
		assertNotNull(activity.getDrawable(R.drawable.icon));
		activity.getAssets().open("index.html");
	}
}

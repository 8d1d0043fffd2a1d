/*
 * Registers this activity as the shared one, then shows the index.html page view inside the main
 * layout.
 */
package com.callator.MedRepos;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.sencha.nimblekit.SNActivityManager;
import com.sencha.nimblekit.SNViewManager;

/**
 * The launcher activity: shows the app's page.
 *
 */
public class MedReposActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SNActivityManager.instance().setActivity(this);
		ViewGroup layout = (ViewGroup) View.inflate(this, R.layout.main, null);
		View view = SNViewManager.instance().getViewForPage("index.html");
		// The page view is reused across launches, so it is detached from its old layout first;
		// Android rejects adding a view that already has a parent.
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		layout.addView(view);
		setContentView(layout);
	}
}

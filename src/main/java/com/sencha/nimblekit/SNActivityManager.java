/*
 * Holds, process-wide, the activity that pages are shown in; callers set it before requesting page
 * views.
 */
package com.sencha.nimblekit;

import android.app.Activity;

/**
 * This class holds the activity that the pages are shown in.
 *
 */
public class SNActivityManager {
	private static volatile SNActivityManager _instance = null;
	private Activity activity = null;

	private SNActivityManager() {
	}

	public static SNActivityManager instance() {
		if (_instance == null) {
			// Double-checked locking on the volatile field ensures only one instance is ever
			// created.
			synchronized (SNActivityManager.class) {
				if (_instance == null)
					_instance = new SNActivityManager();
			}
		}
		return _instance;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}

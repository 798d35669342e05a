package com.dorraria.base.ui.activity;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The conference's open activities, kept by class name.
 */
public class ActivityMgr {

	private static final ActivityMgr sInstance = new ActivityMgr();

	private final Map<String, Activity> mActivities = new HashMap<String, Activity>();

	public static ActivityMgr getInstance() {
		return sInstance;
	}

	public void Put(String className, Activity activity) {
		mActivities.put(className, activity);
	}

	public void Remove(String className) {
		mActivities.remove(className);
	}

	/** Finishes the open activity of that class, if there is one. */
	public void FinishActivity(String className) {
		Activity activity = mActivities.remove(className);
		if (activity != null) {
			activity.finish();
		}
	}
}

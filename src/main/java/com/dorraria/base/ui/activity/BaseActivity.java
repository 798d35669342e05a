/*
 * Base activity that registers itself in ActivityMgr under its concrete class name for its
 * lifetime, and on start and stop asks whether the whole app is in the background to send event 21
 * and call the overridable onAppBackgroundStateChange hook.
 */
package com.dorraria.base.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import tb.base.datahandle.EventHandle;
import tb.base.utils.ActivityUtils;

public class BaseActivity extends Activity {

	protected boolean mbIsAppForwardRunning = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Put and Remove use the same class-name key, so two live instances of one subclass share
		// it.
		ActivityMgr.getInstance().Put(getClass().getName(), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityMgr.getInstance().Remove(getClass().getName());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A background result sends nothing and leaves the flag and hook untouched; onStop mirrors
		// this with 1 and the stopping class.
		if (!ActivityUtils.isAppBackground(getApplication())) {
			EventHandle.getInstance().SendEvent(21, 2);
			mbIsAppForwardRunning = true;
			onAppBackgroundStateChange(mbIsAppForwardRunning);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (ActivityUtils.isAppBackground(getApplication())) {

			EventHandle.getInstance().SendEvent(21, 1,
					getClass());
			mbIsAppForwardRunning = false;
			onAppBackgroundStateChange(mbIsAppForwardRunning);
		}
	}

	public void onNetWorkChanged(boolean isOk) {

	}

	public void onAppBackgroundStateChange(boolean bForward) {

	}
}

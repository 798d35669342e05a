/*
 * Fragment-activity base with the same lifecycle behaviour as BaseActivity: it registers in
 * ActivityMgr under its concrete class name from creation to destruction, and on start and stop
 * checks whether the app is in the background to send event 21, update mbIsAppForwardRunning and
 * call the onAppBackgroundStateChange hook.
 */
package com.dorraria.base.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import tb.base.datahandle.EventHandle;
import tb.base.utils.ActivityUtils;

public class BaseFragmentActivity extends FragmentActivity {

	protected boolean mbIsAppForwardRunning = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removed in onDestroy under the same class-name key.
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
		// Sends 2 only when the app is not in the background after this start.
		if (!ActivityUtils.isAppBackground(getApplication())) {
			EventHandle.getInstance().SendEvent(21, 2);
			mbIsAppForwardRunning = true;
			onAppBackgroundStateChange(mbIsAppForwardRunning);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Sends 1 with the stopping class only when the app is in the background after this stop.
		if (ActivityUtils.isAppBackground(getApplication())) {

			EventHandle.getInstance().SendEvent(21, 1,
					getClass());
			mbIsAppForwardRunning = false;
			onAppBackgroundStateChange(mbIsAppForwardRunning);
		}
	}

	/**
	 * 网络变化通知
	 * 
	 * @param bNetWorkIsOk
	 *            true，网络正常
	 */
	public void onNetWorkChanged(boolean bNetWorkIsOk) {

	}

	/**
	 * 前后台切换变化通知
	 * 
	 * @param bForward
	 *            true，应用在前台运行
	 */
	public void onAppBackgroundStateChange(boolean bForward) {

	}
}

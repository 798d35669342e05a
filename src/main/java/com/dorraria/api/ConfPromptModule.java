/*
 * Bundles one dialog module for the activity with a notice helper, which shows short toasts and
 * closes the dialog module's wait dialog; unInit tears both down.
 */
package com.dorraria.api;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dorraria.base.ConfUIDlgModule;

/**
 * The conference screen's prompts: its dialogs and its short notices.
 */
public class ConfPromptModule {

	private final ConfUIDlgModule mConfUIDlgModule;
	private final TBNotificationMgr mTBNotificationMgr = new TBNotificationMgr();

	public ConfPromptModule(Activity activity) {
		mConfUIDlgModule = new ConfUIDlgModule(activity);
	}

	public ConfUIDlgModule getConfUIDlgModule() {
		return mConfUIDlgModule;
	}

	public TBNotificationMgr getTBNotificationMgr() {
		return mTBNotificationMgr;
	}

	public void unInit() {
		// Dropping the sink first means no dialog button can reach the old listener during or
		// after teardown.
		mConfUIDlgModule.setUIDlgSinkListener(null);
		mConfUIDlgModule.closeAll();
	}

	/** Short notices, and closing the wait dialog. */
	public class TBNotificationMgr {

		/**
		 * Dismisses only the wait dialog; the question dialogs stay open.
		 */
		public void closeWaitDlg() {
			mConfUIDlgModule.closeWaitDlgWithCancel();
		}

		public void ShowToast(Context context, int resId) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}

		public void ShowToast(Context context, String text) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
}

package com.dorraria.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tb.confmodulelibs.R;

/**
 * A dialog with an empty container, which the app that embeds the conference fills with its own
 * invite view.
 */
public class ConfInviteView {

	private final Dialog mDialog;
	private final FrameLayout mInviteView;

	public ConfInviteView(Activity activity) {
		mDialog = new Dialog(activity, R.style.TbDialog);
		mInviteView = new FrameLayout(activity);
		mDialog.setContentView(mInviteView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mDialog.setCanceledOnTouchOutside(true);
	}

	public void showDialog() {
		mDialog.show();
	}

	public ViewGroup getInviteView() {
		return mInviteView;
	}
}

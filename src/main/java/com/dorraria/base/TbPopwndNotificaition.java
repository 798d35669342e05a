/*
 * Inflates the network-check layout once into a popup window. The popup is shown across the top of
 * the anchor's window at the size passed each time, and hidden by dismiss.
 */
package com.dorraria.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tb.confmodulelibs.R;

/**
 * The banner that tells of a poor network, at the top of the screen.
 */
public class TbPopwndNotificaition {

	private final PopupWindow mPopup;

	public TbPopwndNotificaition(Activity activity) {
		View content = LayoutInflater.from(activity).inflate(R.layout.tb_popwnd_conf_net_check, null);
		mPopup = new PopupWindow(content);
		mPopup.setBackgroundDrawable(new ColorDrawable(0));
		mPopup.setOutsideTouchable(true);
	}

	public void showWnd(View anchor, int width, int height) {
		// The size is set on every show, so one popup fits whatever width and height the caller
		// passes.
		mPopup.setWidth(width);
		mPopup.setHeight(height);
		mPopup.showAtLocation(anchor, Gravity.TOP, 0, 0);
	}

	public void dismiss() {
		mPopup.dismiss();
	}
}

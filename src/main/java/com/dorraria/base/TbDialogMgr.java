package com.dorraria.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tb.confmodulelibs.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The conference's question dialogs (layout dlg_tb), kept by id so that a button can close its
 * own dialog.
 */
public class TbDialogMgr {

	private final Map<Integer, Dialog> mDialogs = new LinkedHashMap<Integer, Dialog>();

	/**
	 * A dialog with a title, a message and two buttons; a resource id of 0 leaves that part out.
	 */
	public Dialog showTbDlg(int id, Context context, int msgResId, int titleResId,
			int btnCancelResId, View.OnClickListener cancelListener, int btnOkResId, View.OnClickListener okListener) {
		return showTbDlg(id, context, msgResId, titleResId, btnCancelResId, cancelListener, btnOkResId, okListener, 0, null);
	}

	/**
	 * The same with a third button, between the other two.
	 */
	public Dialog showTbDlg(int id, Context context, int msgResId, int titleResId,
			int btnCancelResId, View.OnClickListener cancelListener, int btnOkResId, View.OnClickListener okListener,
			int btnOtherResId, View.OnClickListener otherListener) {
		closeTbDlg(id);
		Dialog dialog = new Dialog(context, R.style.TbDialog);
		dialog.setContentView(R.layout.dlg_tb);
		dialog.setCancelable(false);
		_text(dialog, R.id.dlg_tb_tv_title, titleResId);
		_text(dialog, R.id.dlg_tb_tv_msg, msgResId);
		_button(dialog, R.id.dlg_tb_btn_cancel, btnCancelResId, cancelListener);
		_button(dialog, R.id.dlg_tb_btn_ok, btnOkResId, okListener);
		_button(dialog, R.id.dlg_tb_btn_other, btnOtherResId, otherListener);
		mDialogs.put(id, dialog);
		dialog.show();
		return dialog;
	}

	private static void _text(Dialog dialog, int viewId, int resId) {
		TextView view = (TextView) dialog.findViewById(viewId);
		if (resId == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(resId);
		}
	}

	private static void _button(Dialog dialog, int viewId, int resId, View.OnClickListener listener) {
		Button button = (Button) dialog.findViewById(viewId);
		if (resId == 0) {
			button.setVisibility(View.GONE);
		} else {
			button.setText(resId);
			button.setOnClickListener(listener);
		}
	}

	public void closeTbDlg(int id) {
		Dialog dialog = mDialogs.remove(id);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isTbDlgShowing(int id) {
		Dialog dialog = mDialogs.get(id);
		return dialog != null && dialog.isShowing();
	}

	/** How many of its dialogs are open. */
	public int getShowingCount() {
		int count = 0;
		for (Dialog dialog : mDialogs.values()) {
			count += dialog.isShowing() ? 1 : 0;
		}
		return count;
	}

	public void closeAll() {
		for (Integer id : mDialogs.keySet().toArray(new Integer[0])) {
			closeTbDlg(id);
		}
	}
}

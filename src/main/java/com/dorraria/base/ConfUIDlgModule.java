/*
 * Builds the conference's dialogs on a TbDialogMgr, one per fixed id, so showing a kind again
 * replaces the earlier one; the wait dialog is held separately. Button choices go to the
 * IUIDlgSink: leaving, closing the conference or reconnecting. Without a sink the buttons only
 * close their dialog. Every button closes its own dialog before calling the sink, so a dialog the
 * sink shows under the same id stays open.
 */
package com.dorraria.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.tb.confmodulelibs.R;

/**
 * The conference screen's dialogs: waiting to join (which may be cancelled), the reconnect
 * question, the leave question (a host may also close the conference) and the warnings that the
 * microphone or camera cannot be used.
 */
public class ConfUIDlgModule {

	public interface IUIDlgSink {
		void IUIDlgSink_leaveConf(boolean bCloseConference);

		void IUIDlgSink_reJoinServer();
	}

	/**
	 * Fixed ids under which TbDialogMgr keeps each kind, so a reconnect and a leave dialog can be
	 * open together but never two of one kind.
	 */
	private static final int DLG_RECONNECT = 1;
	private static final int DLG_LEAVE = 2;
	private static final int DLG_VIDEO_DISABLED = 3;
	private static final int DLG_AUDIO_DISABLED = 4;

	private final Activity mActivity;
	private final TbDialogMgr mDlgMgr = new TbDialogMgr();
	private IUIDlgSink mSink = null;
	private Dialog mWaitDlg = null;

	public ConfUIDlgModule(Activity activity) {
		mActivity = activity;
	}

	public void setUIDlgSinkListener(IUIDlgSink sink) {
		mSink = sink;
	}

	/** The wait dialog; its exit button leaves the conference. */
	public void showWaitDlgWithCancel(DialogInterface.OnKeyListener keyListener) {
		// At most one wait dialog exists, because an earlier one is dismissed first.
		closeWaitDlgWithCancel();
		mWaitDlg = new Dialog(mActivity, R.style.TbDialog);
		mWaitDlg.setContentView(R.layout.dlg_tb_progress);
		// The back key cannot dismiss it; the caller's key listener decides what keys do.
		mWaitDlg.setCancelable(false);
		mWaitDlg.setOnKeyListener(keyListener);
		mWaitDlg.findViewById(R.id.dlg_progress_btn_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeWaitDlgWithCancel();
				_leave(false);
			}
		});
		mWaitDlg.show();
	}

	public void closeWaitDlgWithCancel() {
		if (mWaitDlg != null) {
			mWaitDlg.dismiss();
			mWaitDlg = null;
		}
	}

	public boolean isReconnectDlgShowing() {
		return mDlgMgr.isTbDlgShowing(DLG_RECONNECT);
	}

	public void dissmissReconnectDlg() {
		mDlgMgr.closeTbDlg(DLG_RECONNECT);
	}

	/** The connection was lost: reconnect, or leave. */
	public void showReconnectDlg(long reason) {
		// The reason is not used. Title id 0 hides the title; the exit button takes the cancel
		// slot and the reconnect button takes the OK slot.
		mDlgMgr.showTbDlg(DLG_RECONNECT, mActivity, R.string.common_connect_fail, 0,
				R.string.dlg_msg_query_close_conf_btn_exit_conf, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDlgMgr.closeTbDlg(DLG_RECONNECT);
						_leave(false);
					}
				},
				R.string.dlg_msg_reconnect_conf_btn_reconnect, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDlgMgr.closeTbDlg(DLG_RECONNECT);
						if (mSink != null) {
							mSink.IUIDlgSink_reJoinServer();
						}
					}
				});
	}

	/** A host may close the conference for everyone or only leave it. */
	public void showLeavConfDlg(boolean isSelfHost) {
		View.OnClickListener cancel = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDlgMgr.closeTbDlg(DLG_LEAVE);
			}
		};
		View.OnClickListener exit = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDlgMgr.closeTbDlg(DLG_LEAVE);
				_leave(false);
			}
		};
		if (isSelfHost) {
			// For a host, cancel takes the cancel slot, leaving only takes the OK slot, and
			// closing with _leave(true) takes the third slot.
			mDlgMgr.showTbDlg(DLG_LEAVE, mActivity, R.string.dlg_msg_query_close_conf, 0,
					R.string.common_cancel, cancel, R.string.dlg_msg_query_close_conf_btn_exit_conf, exit,
					R.string.dlg_msg_query_close_conf_btn_close_conf, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mDlgMgr.closeTbDlg(DLG_LEAVE);
							_leave(true);
						}
					});
		} else {
			// Everyone else chooses only between cancel and leaving.
			mDlgMgr.showTbDlg(DLG_LEAVE, mActivity, R.string.dlg_msg_query_exit_conf, 0,
					R.string.common_cancel, cancel, R.string.common_ok, exit);
		}
	}

	public void showWarnDlgOfLocalVideoDisabled() {
		_warn(DLG_VIDEO_DISABLED, R.string.conf_video_disabled, R.string.conf_video_disabled_title);
	}

	public void showWarnDlgOfAudioDisabled() {
		_warn(DLG_AUDIO_DISABLED, R.string.conf_audio_disabled, R.string.conf_audio_disabled_title);
	}

	private void _warn(final int id, int msgResId, int titleResId) {
		// Warnings pass 0 for the cancel button, so only OK shows, and OK just closes the warning.
		mDlgMgr.showTbDlg(id, mActivity, msgResId, titleResId, 0, null, R.string.common_ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDlgMgr.closeTbDlg(id);
			}
		});
	}

	private void _leave(boolean bClose) {
		if (mSink != null) {
			mSink.IUIDlgSink_leaveConf(bClose);
		}
	}

	/** How many dialogs are open, the wait dialog included. */
	public int getDialogListCount() {
		// For example, an open reconnect dialog and an open wait dialog give 1 + 1 = 2.
		return mDlgMgr.getShowingCount() + (mWaitDlg != null && mWaitDlg.isShowing() ? 1 : 0);
	}

	public void closeAll() {
		// Closing drops the dialogs without calling the sink.
		closeWaitDlgWithCancel();
		mDlgMgr.closeAll();
	}
}

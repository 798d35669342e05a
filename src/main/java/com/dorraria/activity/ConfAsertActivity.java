/*
 * Shows a dialog-style screen explaining why a conference session ended, based on a numeric reason
 * code passed in the launching intent's extras. onCreate reads the code, resolves it to a message
 * resource through _leaveConfNotify, and displays it. The OK button is the only way out: touching
 * outside is disabled and Back key-up is swallowed. OK finishes with RESULT_FIRST_USER and hands
 * the launching extras back to the caller.
 */
package com.dorraria.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tb.confmodulelibs.R;
import com.dorraria.base.ui.activity.BaseActivity;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfAsertActivity extends BaseActivity {

	/**
	 * Per-instance logger, used only to record each reason code that reaches _leaveConfNotify.
	 */
	private Logger	LOG = LoggerFactory.getLogger(ConfAsertActivity.class);

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* 1.设置不可点击太窗口外取消 */
		setFinishOnTouchOutside(false);

		/* 2.获取Bundle */
		long nLeaveConfReason = 0;
		// When "leave_conf_reason" is absent the code stays 0, which matches no branch in
		// _leaveConfNotify and so shows the connect-failed message.
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("leave_conf_reason"))
		{
			nLeaveConfReason = bundle.getLong("leave_conf_reason");
		}

		// The no-title feature has to be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tb_activity_conf_asert);

		/* 3.根据错误码解析错误类型 */
		String szMsg = _leaveConfNotify(nLeaveConfReason);

		/* 4.显示错误消息 */
		TextView tvMsg = (TextView) this.findViewById(R.id.activity_asert_tv_msg);
		// Only the text chosen from the reason code is shown; the layout supplies everything else.
		tvMsg.setText(szMsg);

		/* 5.OK 按钮点击事件 */
		this.findViewById(R.id.activity_asert_btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				/* 5.1.保存数据 */
				Intent intent = new Intent();
				// All of the launching extras, including "leave_conf_reason", are copied into the
				// result so the caller receives the same data it sent.
				intent.putExtras(getIntent().getExtras());

				/* 5.2.设置返回 */
				setResult(RESULT_FIRST_USER, intent);

				/* 5.3.finish */
				finish();
				/* 5.4.屏蔽动画 */
				overridePendingTransition(R.anim.asert_activity_in_and_out, R.anim.asert_activity_in_and_out);
			}
		});
	}

	/**
	 * Returns true for Back so the release is consumed and does not reach the default handling;
	 * every other key goes to the superclass.
	 */
	@Override
	public boolean onKeyUp(int iKeyCode, KeyEvent event) {
		/* 1.屏蔽Back返回 */
		return (KeyEvent.KEYCODE_BACK == iKeyCode ? true : super.onKeyUp(iKeyCode,event));
	}

	/**
	 * Maps a reason code to a localized message through one chain of exact equality tests, where
	 * the first match sets the resource id. Several codes share a message: 12884902095 and
	 * 12884902118 both give db_conn_broken, and 4294967302 and 12884902121 both give
	 * attendee_kick. Branches with empty bodies, such as 12884902097, keep the default.
	 */
	private String _leaveConfNotify(long result)
	{
		LOG.warn("_leaveConfNotify,leave conf,result,"+result);

		int nMsgResId;
		// Default for any code not listed below, and for the branches that leave it unchanged.
		nMsgResId = R.string.conf_leave_conf_reason_connect_failed;
		if (12884902092L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_serv_licence_expire; }
		else if (12884902093L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_max_concurrent_meeting_num; }
		else if (12884902094L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_max_concurrent_client_num; }
		else if (12884902095L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_db_conn_broken; }
		else if (12884902096L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_version_not_match; }
		else if (12884902097L == result)
		{ }
		else if (12884902098L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_meeting_id_not_found; }
		else if (12884902099L == result)
		{ }
		else if (12884902100L == result)
		{ }
		else if (12884902114L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_db_meeting_open_1; }
		else if (12884902115L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_db_meeting_open_2; }
		else if (12884902116L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_db_user_join_1; }
		else if (12884902117L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_db_user_join_2; }
		else if (12884902118L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_db_conn_broken; }
		else if (12884902119L == result)
		{ }
		else if (12884902120L == result)
		{ }
		else if (12884941908L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_no_result_set; }
		else if (12884941909L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_web_max_meeting_num; }
		else if (12884941910L == result ||
				12884902122L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_web_max_client_num_in_meeting; }
		else if (12884941911L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_web_max_client_num_in_site; }
		else if (12884941912L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_meeting_is_closed; }
		else if (12884941918L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_meeting_is_closed; }
		else if (12884941913L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_wait_for_host; }
		else if (12884941914L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_wrong_join_time; }
		else if (12884941915L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_meeting_key_not_exist; }
		else if (12884941916L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_web_max_bystander_num_in_meeting; }
		else if (12884941917L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_web_max_bystander_num_in_site; }
		else if (12884902091L == result ||
				12884902123L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_duplicate_uid; }
		else if (8589984596L == result)
		{ nMsgResId = R.string.web_join_conf_fail_reason_identify_error; }
		else if (8589984600L == result)
		{ nMsgResId = R.string.web_join_conf_fail_reason_join_params; }
		else if (8589984602L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_meeting_id_not_exit; }
		else if (8589984893L == result)
		{ nMsgResId = R.string.create_conf_you_already_in_conf; }
		else if (8589984894L == result)
		{ nMsgResId = R.string.web_join_conf_fail_reason_anonymous_cannot_join; }
		else if (8589984896L == result)
		{ nMsgResId = R.string.web_join_conf_fail_reason_conf_lock; }
		else if (8589984897L == result)
		{ nMsgResId = R.string.web_join_conf_fail_reason_conf_has_no_start; }
		else if (8589984898L == result)
		{ nMsgResId = R.string.web_join_conf_fail_reason_conf_site_amount; }
		else if (8589984899L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_web_max_client_num_in_meeting; }
		else if (8589984900L == result)
		{ nMsgResId = R.string.web_join_conf_fail_reason_conf_pwd_error; }
		else if (8589984601L == result ||
				8589984603L == result ||
				8589984895L == result)
		{ nMsgResId = R.string.web_join_conf_fail_reason_conf_over; }
		else if (8589984695L == result)
		{ nMsgResId = R.string.create_conf_conf_num_is_full; }
		else if (8589984693L == result)
		{ nMsgResId = R.string.create_conf_user_is_locked; }
		else if (8589984694L == result)
		{ nMsgResId = R.string.create_conf_you_can_not_create_conf; }
		else if (4294967302L == result ||
				12884902121L == result)
		{ nMsgResId = R.string.conf_leave_conf_reason_attendee_kick;}

		// Formatting a single String with "%s" returns it unchanged, so the result is simply the
		// resolved resource text.
		return String.format(Locale.getDefault(), "%s", getResources().getString(nMsgResId));
	}
}

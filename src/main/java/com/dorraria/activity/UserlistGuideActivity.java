/*
 * Shows the user-list guide layout in the orientation the starting intent asks for, and closes on
 * any tap on its root view.
 */
package com.dorraria.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.tb.confmodulelibs.R;

/**
 * The one-time guide shown over the user list; a tap closes it.
 */
public class UserlistGuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller passes the orientation as the Activity_Orientation extra; without that extra
		// the guide is portrait.
		setRequestedOrientation(getIntent().getIntExtra("Activity_Orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
		setContentView(R.layout.tb_user_list_guide_activity);
		findViewById(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

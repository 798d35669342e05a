/*
 * Hosts the conference invite screen. It reads the isPad flag from the launching intent's extras
 * and passes the same extras to a new ConfInviteFragment, added under the tag
 * "ConfInviteFragment".
 */
package com.dorraria.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;

import com.tb.confmodulelibs.R;
import com.dorraria.fragments.ConfInviteFragment;

public class ConfUISDKInviteActivity extends Activity {

	private boolean mbIsPad = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_invite_container);
		// getExtras returns null when the intent carries no extras, so this activity must be
		// started with them.
		Bundle extras = getIntent().getExtras();
		mbIsPad = extras.getBoolean("isPad");

		// A screen made again (after a rotation) gets its fragment back from the saved state.
		if (savedInstanceState == null) {
			ConfInviteFragment fragment = ConfInviteFragment.newInstance(extras);
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager
					.beginTransaction()
					.add(R.id.ll_conf_invite_fragment_container, fragment,
							"ConfInviteFragment").commit();
		}
	}
	
	
}

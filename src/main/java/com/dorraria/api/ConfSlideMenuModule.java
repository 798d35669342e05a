/*
 * Builds a full-screen overlay on top of the activity's content that holds a left and a right menu
 * of the given width, and fills both menus with their fragments. SlideMenu then switches the
 * overlay and the menus by visibility alone. initSlideMenu must run before getSlideMenu or
 * getSubscribeListFragment return anything but null.
 */
package com.dorraria.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tb.confmodulelibs.R;
import com.dorraria.fragments.SubscribeVideoFragment;
import com.dorraria.fragments.confset.ConfSetMainFragment;

import renmelio.sdk.RENMELIO;

/**
 * The conference screen's two side menus over its content: the video menu on the left
 * (SubscribeVideoFragment) and the settings menu on the right (ConfSetMainFragment). A tap beside
 * an open menu closes it.
 */
public class ConfSlideMenuModule {

	private SlideMenu mSlideMenu = null;
	private SubscribeVideoFragment mSubscribeListFragment = null;

	public void initSlideMenu(Activity activity, int behindWidth, RENMELIO tbConfSDK) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.slidingmenumain, null);
		View left = inflater.inflate(R.layout.tb_slidingmenu_fragment_left, root, false);
		View right = inflater.inflate(R.layout.tb_slidingmenu_fragment_right, root, false);
		root.addView(left, new FrameLayout.LayoutParams(behindWidth, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.LEFT));
		root.addView(right, new FrameLayout.LayoutParams(behindWidth, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.RIGHT));
		// addContentView puts the overlay above the layout already set, so an open menu covers the
		// screen.
		activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mSlideMenu = new SlideMenu(root, left, right);

		mSubscribeListFragment = new SubscribeVideoFragment();
		// The frame ids must belong to the inflated menus, which are already attached at this
		// point, so the transaction finds them.
		activity.getFragmentManager().beginTransaction()
				.replace(R.id.conf_sliding_frame, mSubscribeListFragment)
				.replace(R.id.conf_sliding_frame_right, ConfSetMainFragment.newInstance(new Bundle()))
				.commit();
		// Runs the transaction now, so the fragments are attached when this method returns rather
		// than on a later pass.
		activity.getFragmentManager().executePendingTransactions();
	}

	public SlideMenu getSlideMenu() {
		return mSlideMenu;
	}

	public SubscribeVideoFragment getSubscribeListFragment() {
		return mSubscribeListFragment;
	}

	/** Which menu shows: none (the content), the left one or the right (secondary) one. */
	public static class SlideMenu {
		private final View mRoot;
		private final View mLeft;
		private final View mRight;

		SlideMenu(View root, View left, View right) {
			mRoot = root;
			mLeft = left;
			mRight = right;
			// A tap on the overlay that no menu view takes hides both menus.
			mRoot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showContent();
				}
			});
			// The overlay starts hidden.
			showContent();
		}

		public boolean isMenuShowing() {
			// True whichever of the two menus is open.
			return mRoot.getVisibility() == View.VISIBLE;
		}

		public void showContent() {
			mRoot.setVisibility(View.GONE);
		}

		public void showMenu() {
			_show(mLeft, mRight);
		}

		public void showSecondaryMenu() {
			_show(mRight, mLeft);
		}

		/**
		 * Shows one menu, hides the other, then shows the overlay, so these calls never leave both
		 * menus visible.
		 */
		private void _show(View shown, View hidden) {
			shown.setVisibility(View.VISIBLE);
			hidden.setVisibility(View.GONE);
			mRoot.setVisibility(View.VISIBLE);
		}
	}
}

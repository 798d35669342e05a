/*
 * Passes every touch bound for its children through a gesture detector. When the callback claims a
 * tap or double tap on the item under the finger, the view takes over the rest of that gesture, so
 * the item never acts on it. The flag mbStopped carries the callback's answer from the detector to
 * onInterceptTouchEvent.
 */
package com.dorraria.ant.panel;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The panel's body. Taps on its items go to the GestureCallback first, which can stop them from
 * reaching the item.
 */
public class PanelContent extends LinearLayout {

	public interface GestureCallback {
		boolean onSingleTapConfirmed(MotionEvent event, View object);

		boolean onDoubleTap(MotionEvent event, View object);
	}

	private GestureCallback mGestureCallback = null;
	private final GestureDetector mGestureDetector;
	private boolean mbStopped = false;

	public PanelContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				mbStopped = mGestureCallback != null && mGestureCallback.onSingleTapConfirmed(e, _itemAt(PanelContent.this, e));
				return mbStopped;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				mbStopped = mGestureCallback != null && mGestureCallback.onDoubleTap(e, _itemAt(PanelContent.this, e));
				return mbStopped;
			}
		});
	}

	public void setGestureCallback(GestureCallback callback) {
		mGestureCallback = callback;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Each new gesture starts unclaimed, so one claimed tap does not block later ones.
			mbStopped = false;
		}
		mGestureDetector.onTouchEvent(ev);
		// Returning true takes the gesture away from the child, and onTouchEvent then consumes
		// everything that follows.
		return mbStopped;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	/** The innermost child under the touch. */
	private static View _itemAt(ViewGroup group, MotionEvent e) {
		Rect rect = new Rect();
		int[] location = new int[2];
		// Children are tried from last to first, so a view drawn on top wins. A touch on no
		// visible child returns the group itself, so the result is never null.
		for (int i = group.getChildCount() - 1; i >= 0; i--) {
			View child = group.getChildAt(i);
			child.getGlobalVisibleRect(rect);
			child.getLocationOnScreen(location);
			if (child.getVisibility() == VISIBLE && rect.contains((int) e.getRawX(), (int) e.getRawY())) {
				return child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0 ? _itemAt((ViewGroup) child, e) : child;
			}
		}
		return group;
	}
}

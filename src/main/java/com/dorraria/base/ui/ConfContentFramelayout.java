/*
 * Frame layout that watches every touch passing through it and reports a double click to a
 * registered callback when two downs land within 200 ms and closer than the double_click_distance
 * dimension.
 */
package com.dorraria.base.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tb.confmodulelibs.R;

public class ConfContentFramelayout extends  FrameLayout {
	private IConfContentFramelayoutCallBack callBack;
	public void setConfContentFramelayoutCallBackListener(IConfContentFramelayoutCallBack callback){
		this.callBack = callback;
	}
	public interface IConfContentFramelayoutCallBack{
		public void IConfContentFramelayout_onDoubleClick();
	}
	private GestureDetector mVideoGesture;
	public ConfContentFramelayout(Context context) {
		super(context);
		final float  minDistance= getResources().getDimension(R.dimen.double_click_distance);
		mVideoGesture = new GestureDetector(context,new  GestureDetector.SimpleOnGestureListener(){

			// Example: downs at 1000 ms and 1150 ms, 3 px apart across and 4 px down, give a
			// distance of 5, which fires only if double_click_distance is above 5.
			@Override
			public boolean onDown(MotionEvent e) {
				// 两次按下间隔不超过200ms且距离足够近时视为双击
				if(mMotionEventPre!=null && (e.getEventTime()-mMotionEventPre.getEventTime())<=200){					
					double distance = Math.sqrt((e.getX()-mMotionEventPre.getX())*(e.getX()-mMotionEventPre.getX())+(e.getY()-mMotionEventPre.getY())*(e.getY()-mMotionEventPre.getY()));
					if (distance < minDistance && callBack != null) {
						callBack.IConfContentFramelayout_onDoubleClick();
					}			}
				// Copied because the system may reuse the event object after dispatch; each down
				// replaces it, so a quick third tap can fire again.
				mMotionEventPre =MotionEvent.obtain(e);
				return super.onDown(e);
			}

		});
	}
	
	private MotionEvent mMotionEventPre =null;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees each event before normal dispatch and its result is ignored, so taps
		// are counted even when a child consumes them.
		this.mVideoGesture.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}

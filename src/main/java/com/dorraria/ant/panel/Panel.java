/*
 * Collapses and expands a content child when its handle child is clicked, and slides the content
 * in on opening. The ids from XML are resolved only after inflation. setOpen is the one place that
 * changes the state, updates the handle's selected look and informs the listener. The panel starts
 * open.
 */
package com.dorraria.ant.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.tb.confmodulelibs.R;

/**
 * A collapsible toolbar: a handle that opens and closes its content. The AntPanel attributes
 * name the handle and the content children, and the animation's length.
 */
public class Panel extends LinearLayout {

	public interface OnPanelListener {
		void onPanelClosed(Panel panel);

		void onPanelOpened(Panel panel);
	}

	private final int mnHandleId;
	private final int mnContentId;
	private final int mnDuration;
	private View mHandle = null;
	private View mContent = null;
	private Interpolator mInterpolator = null;
	private OnPanelListener mListener = null;
	private boolean mbOpen = true;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AntPanel);
		// The animation lasts 300 ms unless the layout sets a duration.
		mnDuration = a.getInteger(R.styleable.AntPanel_animationDuration, 300);
		mnHandleId = a.getResourceId(R.styleable.AntPanel_handle, 0);
		mnContentId = a.getResourceId(R.styleable.AntPanel_content, 0);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only once inflation finishes, so the ids are looked up here rather than
		// in the constructor.
		mHandle = findViewById(mnHandleId);
		mContent = findViewById(mnContentId);
		if (mHandle != null) {
			mHandle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setOpen(!mbOpen, true);
				}
			});
		}
	}

	public void setInterpolator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}

	public void setOnPanelListener(OnPanelListener listener) {
		mListener = listener;
	}

	public boolean isOpen() {
		return mbOpen;
	}

	public void setOpen(boolean open, boolean animate) {
		// A repeated state, or a panel without its content child, changes nothing and calls no
		// listener.
		if (open == mbOpen || mContent == null) {
			return;
		}
		mbOpen = open;
		mContent.setVisibility(open ? VISIBLE : GONE);
		if (mHandle != null) {
			mHandle.setSelected(open);
		}
		// Only opening animates: the content starts shifted down by its own height and slides into
		// place, while closing hides it at once.
		if (animate && open) {
			Animation animation = new TranslateAnimation(0, 0, mContent.getHeight(), 0);
			animation.setDuration(mnDuration);
			if (mInterpolator != null) {
				animation.setInterpolator(mInterpolator);
			}
			mContent.startAnimation(animation);
		}
		if (mListener != null) {
			if (open) {
				mListener.onPanelOpened(this);
			} else {
				mListener.onPanelClosed(this);
			}
		}
	}
}

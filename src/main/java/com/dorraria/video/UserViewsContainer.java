/*
 * Frame container that arranges remote UserViews and one LocalUserView according to how many
 * children it holds. With one child, that child is centred. With two, a container at least as wide
 * as it is tall shows the first remote view full size and the local view as a small, draggable 4:3
 * window placed at mpointScreenInScreenLocalVideo. A taller container stacks the remote and local
 * views in halves. A view set through OnDoubleTap takes the whole area while the other children
 * shrink to 1x1. Remote views are also tracked by uid in a separate list, which clearRes resets
 * along with all children and placement state.
 */
package com.dorraria.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tb.confmodulelibs.R;

import java.util.ArrayList;

import tb.base.utils.TBVideoSize;

public class UserViewsContainer extends FrameLayout {
	/**
	 * Remote views only, in the order they were added; the local view is never in this list. In
	 * two-view mode, index 0 is the view shown full size or in the top half.
	 */
	private ArrayList<UserView> mlistVideoViewParent;
	private Context mContext = null;
	/**
	 * Recomputed from the child count in every non-full-screen onMeasure; onLayout uses the value
	 * from the latest measure pass.
	 */
	public int mVideoSplitType = 0;//0:none,1:one view,2:two views

	private View mFullScreenView = null;

	private LocalUserView mlocalVideoView = null;
	/**
	 * Size of the small local window, recomputed on each two-view measure of a container at least
	 * as wide as it is tall.
	 */
	private TBVideoSize.Size msizeLocalVideoSmall = null;

	/**
	 * Raw screen position of the last touch event, reset on every move so each drag step is
	 * relative to the previous one.
	 */
	private float mfDownX = 0f;
	private float mfDownY = 0f;

	private int miDistanceX = 0;
	private int miDistanceY = 0;

	/**
	 * Top-left of the small local window in container coordinates; null means it is not yet
	 * placed, and it is cleared whenever the layout leaves the picture-in-picture case.
	 */
	private Point mpointScreenInScreenLocalVideo = null;


	public UserViewsContainer(Context context) {
		super(context);
		mlistVideoViewParent = new ArrayList<>();
		setBackgroundColor(0xff000000);
		mContext = context;
	}

	/**
	 * Also drops the local view, so a later addLocalVideoView builds a fresh LocalUserView.
	 */
	public void clearRes() {
		removeAllViews();
		mlistVideoViewParent.clear();
		mFullScreenView=null;
		mVideoSplitType=0;
		msizeLocalVideoSmall=null;
		mlocalVideoView=null;
		mfDownX=0f;
		mfDownY=0f;
		miDistanceX=0;
		miDistanceY=0;
		mpointScreenInScreenLocalVideo=null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int viewWidthSize = MeasureSpec.getSize(widthMeasureSpec);
		int viewHeightSize = MeasureSpec.getSize(heightMeasureSpec);

		int childCount = getChildCount();

		// Non-full-screen children stay attached but are measured at exactly 1x1 px;
		// _initLocalVideoView treats a height of 1 as this state.
		if (mFullScreenView != null) {
			for (int i = 0; i < childCount; i++) {
				View view = getChildAt(i);
				if (view != mFullScreenView)
					view.measure(MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY));
				else
					mFullScreenView.measure(widthMeasureSpec, heightMeasureSpec);
			}
			return;
		}
		// With 0 children or more than 2, the switch measures nothing further, and children keep
		// the sizes from super.onMeasure.
		setVideoSplitMode();
		switch (mVideoSplitType) {
			case 1:
				View viewTemp = getChildAt(0);
				if (viewTemp != null) {
					viewTemp.measure(widthMeasureSpec, heightMeasureSpec);
				}
				break;
			case 2:
				View viewLocal = findViewById(R.id.tb_video_id_local_video);
				// The measured size comes from super.onMeasure above. Height <= width, square
				// included, selects picture-in-picture; otherwise the views are stacked.
				if (getMeasuredHeight() <= getMeasuredWidth()) {
					mlistVideoViewParent.get(0).measure(widthMeasureSpec, heightMeasureSpec);

					// The small size is derived from the container width before the local view is
					// measured with it.
					_initSize(viewWidthSize,viewHeightSize);

					if (viewLocal != null) {
						viewLocal.measure(MeasureSpec.makeMeasureSpec(msizeLocalVideoSmall.width, MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(msizeLocalVideoSmall.height, MeasureSpec.EXACTLY));
					}
					
				} else {
					// Stacked mode: each view gets exactly half the height, for example 960 px
					// each in a 1920 px container.
					mlistVideoViewParent.get(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeightSize / 2, MeasureSpec.EXACTLY));
					if (viewLocal != null) {
						viewLocal.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeightSize / 2, MeasureSpec.EXACTLY));
					}
				}
				break;


		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		int childCount = getChildCount();
		// Other children keep their current left and top but shrink to 1x1; the full-screen view
		// fills the container.
		if (mFullScreenView != null) {
			for (int i = 0; i < childCount; i++) {
				View view = getChildAt(i);
				if (view != mFullScreenView)
					view.layout(view.getLeft(), view.getTop(), view.getLeft() + 1, view.getTop() + 1);
				else
					mFullScreenView.layout(0, 0, width, height);
			}
			return;
		}
		switch (mVideoSplitType) {
			case 0:
				mpointScreenInScreenLocalVideo = null;
				break;
			case 1:
				mpointScreenInScreenLocalVideo = null;
				View viewTemp = getChildAt(0);

				// The child is centred using its measured size; when measured with the container's
				// own specs, it fills the area.
				viewTemp.layout((width - viewTemp.getMeasuredWidth()) / 2, (height - viewTemp.getMeasuredHeight()) / 2,
						(width + viewTemp.getMeasuredWidth()) / 2, (height + viewTemp.getMeasuredHeight()) / 2);
				break;
			case 2:

				View viewLocal = findViewById(R.id.tb_video_id_local_video);
				// Uses the same shape test as onMeasure so both passes choose the same
				// arrangement.
				if (getMeasuredHeight() <= getMeasuredWidth()) {
					mlistVideoViewParent.get(0).layout(0, 0, width, height);


					if (viewLocal != null) {
						// Places the small window on first use and clamps it back inside the
						// container, then the branch below applies it.
						_initLocalVideoView(viewLocal);
						
						if (mpointScreenInScreenLocalVideo == null) {
							viewLocal.layout(0, 0, 0, 0);
						} else {
							viewLocal.layout(mpointScreenInScreenLocalVideo.x, mpointScreenInScreenLocalVideo.y,
									mpointScreenInScreenLocalVideo.x + msizeLocalVideoSmall.width,
									mpointScreenInScreenLocalVideo.y + msizeLocalVideoSmall.height);
						}
					}
				} else {
					// A landscape device in a container taller than wide forgets the small
					// window's position, so the next picture-in-picture layout starts again at the
					// bottom-left.
					if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						mpointScreenInScreenLocalVideo = null;
					}

					mlistVideoViewParent.get(0).layout(0, 0, width, height / 2);
					if (viewLocal != null) {
						// The local view fills the lower half and the first remote view the upper
						// half.
						viewLocal.layout(0, height / 2, width, height);
					}
					
				}
				
				break;

		}
	}

	private void setVideoSplitMode() {
		int viewCount = getChildCount();
		if(viewCount == 1) {
			mVideoSplitType=1;
		}
		else if(viewCount == 2)
			mVideoSplitType=2;
		else{
			mVideoSplitType = 0;
		}
	}

	/**
	 * Passing false clears full screen whatever v is; both cases request a new measure and layout.
	 */
	public void OnDoubleTap(View v, boolean isFullScreen) {
		if (isFullScreen) {
			mFullScreenView = v;
		} else {
			mFullScreenView = null;
		}
		requestLayout();
	}

	public boolean isFullScreenShow() {
		return null != mFullScreenView;
	}

	public View getFullScreenView() {
		return mFullScreenView;
	}

	/**
	 * The small window's position is forgotten even when nothing was full screen, but in that case
	 * no relayout is requested.
	 */
	public void clearFullScreenView() {
		if (mFullScreenView != null) {
			mFullScreenView = null;
			requestLayout();
		}
		mpointScreenInScreenLocalVideo=null;
	}

	public UserView addUserView(short uid,String dn, UserView.GestureCallback gestureCallback) {
		UserView videoViewParent = new UserView(mContext);
		videoViewParent.setTag("remote");
		videoViewParent.setIsBind(true);
		videoViewParent.setUid(uid);
		videoViewParent.setDisplayName(dn);
		videoViewParent.setGestureCallback(gestureCallback);
		addView(videoViewParent);
		// Keeps the local window above the new remote view, so it stays visible in
		// picture-in-picture.
		bringChildToFront(mlocalVideoView);
		mlistVideoViewParent.add(videoViewParent);
		return videoViewParent;
	}

	public void clearUserView() {

		// Walks backwards and removes each view from both the container and the list; the local
		// view is untouched.
		for (int i = mlistVideoViewParent.size() - 1; i >= 0; i--) {
			UserView videoViewParent = mlistVideoViewParent.get(i);
			this.removeView(videoViewParent);
			mlistVideoViewParent.remove(videoViewParent);
		}
	}

	public UserView addLocalVideoView(UserView.GestureCallback gestureCallback, OnClickListener btnChangeCameraOnClickListenr) {

		// The local view is created once and reused until removeLocalVideoView or clearRes drops
		// it.
		if (null == mlocalVideoView) {
			LocalUserView videoViewParent = new LocalUserView(mContext);
			videoViewParent.setTag("local");
			videoViewParent.setGestureCallback(gestureCallback);
			videoViewParent.setBtnChangeCameraOnClickListenr(btnChangeCameraOnClickListenr);
			// This id lets onMeasure and onLayout find the view with findViewById.
			videoViewParent.setId(R.id.tb_video_id_local_video);
			_initLocalVideo(videoViewParent);
			mlocalVideoView = videoViewParent;
		}

		// Re-adds the same instance if it was detached, for example by hideLocalVideoView(true).
		if (-1 == indexOfChild(mlocalVideoView)) {
			addView(mlocalVideoView);
		}
		bringChildToFront(mlocalVideoView);
		return mlocalVideoView;
	}

	public void removeLocalVideoView() {
		if (mlocalVideoView != null) {
			removeView(mlocalVideoView);
			mlocalVideoView = null;
		}
	}

	/**
	 * Hiding detaches the view but keeps the reference, so showing re-adds the same instance.
	 * Returns false only when no local view exists.
	 */
	public boolean hideLocalVideoView(boolean isHide) {
		if (mlocalVideoView == null) {
			return false;
		}
		if (isHide) {
			removeView(mlocalVideoView);
		} else {
			if (-1 == indexOfChild(mlocalVideoView)) {
				addView(mlocalVideoView);
			}
			bringChildToFront(mlocalVideoView);
		}
		return true;
	}

	public LocalUserView getLocalVideoView() {
		return mlocalVideoView;
	}

	public boolean removeUserView(short uid) {
		UserView videoViewParent = findVideoByUid(uid);
		if (videoViewParent == null) {
			return false;
		}
		mlistVideoViewParent.remove(videoViewParent);
		// Removal from the container changes the child count, so the next measure may pick a
		// different split type.
		removeView(videoViewParent);
		return true;
	}

	/**
	 * Linear search returning the earliest added view with that uid.
	 */
	public UserView findVideoByUid(short uid) {
		for (UserView item : mlistVideoViewParent) {
			if (item.getUid() == uid) {
				return item;
			}
		}
		return null;
	}

	private void _initSize(int containerWidth,int containerHeight) {
		if(null==msizeLocalVideoSmall){
			msizeLocalVideoSmall = new TBVideoSize.Size();
		}
		// Quarter of the width at 4:3 with integer division: a width of 1280 gives 320x240.
		msizeLocalVideoSmall.width = containerWidth / 4;
		msizeLocalVideoSmall.height = msizeLocalVideoSmall.width * 3 / 4;
	}

	private void _initLocalVideoView(View viewLocal) {
		if (viewLocal != null) {
			// A height of 0 skips everything, and a height of 1 means the 1x1 full-screen measure,
			// so neither places the window.
			int miH=viewLocal.getMeasuredHeight();
			if(miH!=0) {
				if (mpointScreenInScreenLocalVideo == null
						&& miH != 1
						&& mVideoSplitType==2) {
					// Default spot is the bottom-left corner: with a 720 px container and a 240 px
					// window, the window goes to (0, 480).
					mpointScreenInScreenLocalVideo = new Point(0, getMeasuredHeight() - miH);
				}
				// After the container shrinks, for example on rotation, the view is pulled back to
				// the bottom and right edges.
				if (mpointScreenInScreenLocalVideo != null && (mpointScreenInScreenLocalVideo.y + miH > getMeasuredHeight())) {
					mpointScreenInScreenLocalVideo.y = getMeasuredHeight() - miH;
				}
				if (mpointScreenInScreenLocalVideo != null && (mpointScreenInScreenLocalVideo.x + viewLocal.getMeasuredWidth() > getMeasuredWidth())) {
					mpointScreenInScreenLocalVideo.x = getMeasuredWidth() - viewLocal.getMeasuredWidth();
				}

				// Outside two-view mode the placement is dropped so it starts fresh next time.
				if (mVideoSplitType != 2 && mpointScreenInScreenLocalVideo != null) {
					mpointScreenInScreenLocalVideo = null;
				}
			}
		}
	}

	private void _initLocalVideo(UserView viewLocal) {
		viewLocal.setOnTouchEventListener(new UserView.onTouchEvent() {
			@Override
			public void onTouch(View v, MotionEvent event) {
				// Dragging works only in two-view mode.
				if (mVideoSplitType != 2) {
					return;
				}
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mfDownX = event.getRawX();
						mfDownY = event.getRawY();
						break;

					case MotionEvent.ACTION_MOVE:
						if (mpointScreenInScreenLocalVideo == null) {
							return;
						}
						// Movement since the previous event, for example a down at x 100 and a
						// move at x 130 give a delta of 30.
						miDistanceX = (int) (event.getRawX() - mfDownX);
						miDistanceY = (int) (event.getRawY() - mfDownY);
						
						int l = v.getLeft() + miDistanceX;
						int t = v.getTop() + miDistanceY;
						int r = v.getRight() + miDistanceX;
						int b = v.getBottom() + miDistanceY;
						// only move while the view stays inside the container
						if (l > 0 && t > 0 && r < getMeasuredWidth() && b < getMeasuredHeight()) {
							mpointScreenInScreenLocalVideo.x = l;
							mpointScreenInScreenLocalVideo.y = t;
							// Moves the view at once without requesting a layout; the saved point
							// makes the next onLayout keep this spot.
							v.layout(l, t, l + v.getWidth(), t + v.getHeight());
						}

						// The reference is updated even when a move is rejected, so the rejected
						// movement is dropped rather than carried into the next step.
						mfDownX = event.getRawX();
						mfDownY = event.getRawY();

						break;
				}
			}

		});
	}

	/**
	 * Counts remote views only; the local view is not included.
	 */
	public int getListVideoViewParentCount(){
		return mlistVideoViewParent.size();
	}
}

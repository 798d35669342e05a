/*
 * Keeps every remote video the kit announces in mlistVideoCollectionInfo and shows at most one of
 * them, mShownRemote, while also opening or closing the local camera tile. Each change goes
 * through _showRemote, _hideRemote or setLocalVideoPreview, which bind or unbind the kit's views,
 * post EventBus events and recompute the split mode through _showSplit. The container must be set
 * before the video module, because setVideoModule opens the local tile at once.
 */
package com.dorraria.video;

import android.view.View;

import com.tb.conf.api.struct.CTBUserEx;
import com.dorraria.api.ConfSplitScreenEvent;
import com.dorraria.base.enumeration.EBLocalVideoOpened;
import com.dorraria.base.enumeration.EBVideoSubscribe;
import com.dorraria.video.subscribeVideo.ConfVideosEvent;
import com.dorraria.video.subscribeVideo.struct.EBConfVideoCollectionItemChanged;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import renmelio.sdk.interfacekit.ITBUIVideoModuleKit;
import renmelio.sdk.listener.ITBUIVideoModuleListener;

/**
 * Puts the video tiles into the video container: the local camera's tile and the remote video
 * shown now (one at a time, the first announced or the one picked in the subscribe menu). It tells
 * the screen the split mode and the video messages, and the subscribe menu the video list.
 */
public class VideoViewController implements ITBUIVideoModuleListener, UserView.GestureCallback {

	public interface IUIMuiltyVideosSinkListener {
		void IUIMuiltyVideosSinkListener_showSplitScreen(int split, boolean cameraOpen);

		void IUIMuiltyVideosSinkListener_zoomVideo();

		void IUIMuiltyVideosSinkListener_flingRight();

		void IUIMuiltyVideosSinkListener_openLocalVideoFailed();

		void IUIMuiltyVideosSinkListener_showNetWordToast(boolean bShow);

		void IUIMuiltyVideosSinkListener_myVideoRejectByHost();

		void IUIMuiltyVideosSinkListener_clearFullScreen();
	}

	private final ConfSplitScreenEvent mconfSplitScreenEvent;
	private UserViewsContainer mContainer = null;
	private ITBUIVideoModuleKit mVideoModule = null;
	private IUIMuiltyVideosSinkListener mSink = null;
	private final List<ConfVideosEvent.CVideoInfoItem> mlistVideoCollectionInfo = new ArrayList<ConfVideosEvent.CVideoInfoItem>();
	private ConfVideosEvent.CVideoInfoItem mShownRemote = null;
	private boolean mbLocalPreview = false;
	/**
	 * True only between a camera taken over for a picture and its return, so stopSharePicByCamera
	 * rebinds just once.
	 */
	private boolean mbPausedForCamera = false;
	/**
	 * Whether remote video is shown at all; the list keeps filling while this is false.
	 */
	private boolean mbAcceptRemote = true;
	private short mnSelfUid = 0;

	public VideoViewController(ConfSplitScreenEvent confSplitScreenEvent) {
		mconfSplitScreenEvent = confSplitScreenEvent;
	}

	public void setVideoViewContainer(UserViewsContainer container) {
		mContainer = container;
	}

	/** The local camera's tile opens as the conference's video starts. */
	public void setVideoModule(ITBUIVideoModuleKit videoModule) {
		mVideoModule = videoModule;
		setLocalVideoPreview(true);
	}

	public void setUIMuiltyVideoSink(IUIMuiltyVideosSinkListener sink) {
		mSink = sink;
		// A new sink gets the current split mode at once.
		_showSplit();
	}

	public void setSelfUid(short uid) {
		mnSelfUid = uid;
	}

	public void clearFullView() {
		mContainer.clearFullScreenView();
	}

	/**
	 * Role changes are not handled here; both methods return false.
	 */
	public boolean TbConfRole_OnRecvModifyPresenter(short uidOld, short uidNew) {
		return false;
	}

	public boolean TbConfRole_OnRecvModifyHost(short uidOld, short uidNew) {
		return false;
	}

	/** Opens the camera's tile and asks to send it, or closes both. */
	public void setLocalVideoPreview(boolean bOpen) {
		// A call without a module, or one that would not change the state, does nothing and posts
		// no event.
		if (mVideoModule == null || bOpen == mbLocalPreview) {
			return;
		}
		mbLocalPreview = bOpen;
		if (bOpen) {
			// A click on the local tile switches the camera.
			UserView local = mContainer.addLocalVideoView(this, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mVideoModule.switchCamera();
				}
			});
			mVideoModule.bindLocalVideoView(local);
			mVideoModule.videoInputDevice(false);
		} else {
			// Closing runs in reverse order: the kit call, then unbinding, then removing the tile.
			mVideoModule.videoInputDevice(true);
			mVideoModule.unbindLocalVideoView();
			mContainer.removeLocalVideoView();
		}
		EventBus.getDefault().post(new EBLocalVideoOpened(bOpen));
		_showSplit();
	}

	/** The camera goes to the picture being taken; the tile gets it back after. */
	public void startSharePicByCamera() {
		if (mbLocalPreview && mVideoModule != null) {
			// Only an open preview is paused, so a stop after an unpaused start rebinds nothing.
			mbPausedForCamera = true;
			mVideoModule.unbindLocalVideoView();
		}
	}

	public void stopSharePicByCamera() {
		if (mbPausedForCamera && mVideoModule != null) {
			mbPausedForCamera = false;
			// Rebinds to whatever local tile the container holds now.
			mVideoModule.bindLocalVideoView(mContainer.getLocalVideoView());
		}
	}

	public void subscribeVideoFromSubscribeList(ConfVideosEvent.CVideoInfoItem item) {
		// Hiding first keeps at most one remote video shown, and picking the shown video hides it
		// and shows it again. This path ignores mbAcceptRemote.
		_hideRemote();
		_showRemote(item);
	}

	public void changeRemoteVideoAcceptFromSubscribeList(boolean bAccept) {
		mbAcceptRemote = bAccept;
		if (!bAccept) {
			_hideRemote();
		} else if (mShownRemote == null && !mlistVideoCollectionInfo.isEmpty()) {
			// Turning acceptance back on shows the first video in the list.
			_showRemote(mlistVideoCollectionInfo.get(0));
		}
	}

	private void _showRemote(ConfVideosEvent.CVideoInfoItem item) {
		UserView view = mContainer.addUserView(item.uid, item.name, this);
		mVideoModule.bindVideoView(item.uid, item.channelID, view);
		mVideoModule.playVideo(item.uid, item.channelID);
		item.isSelected = true;
		mShownRemote = item;
		EventBus.getDefault().post(new EBVideoSubscribe(item.uid, item.channelID, true));
		_showSplit();
	}

	private void _hideRemote() {
		if (mShownRemote == null) {
			return;
		}
		ConfVideosEvent.CVideoInfoItem item = mShownRemote;
		// Cleared before the split is recomputed, so _showSplit sees no remote video.
		mShownRemote = null;
		item.isSelected = false;
		// Playback stops before the view is unbound.
		mVideoModule.stopVideo(item.uid, item.channelID);
		mVideoModule.unbindVideoView(item.uid, item.channelID);
		// With a sink set, if this user's tile is the full-screen one, the screen leaves full
		// screen before the tile is removed.
		if (mContainer.getFullScreenView() == mContainer.findVideoByUid(item.uid) && mSink != null) {
			mSink.IUIMuiltyVideosSinkListener_clearFullScreen();
		}
		mContainer.removeUserView(item.uid);
		EventBus.getDefault().post(new EBVideoSubscribe(item.uid, item.channelID, false));
		_showSplit();
	}

	private void _showSplit() {
		// For example, an open preview with no remote and no shared data gives
		// TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO, and document data (8) with both videos gives
		// TB_SPLIT_SCREEN_THREE.
		mconfSplitScreenEvent.modifyVideoData(mbLocalPreview, mShownRemote != null);
		if (mSink != null) {
			mSink.IUIMuiltyVideosSinkListener_showSplitScreen(mconfSplitScreenEvent.showsplit(), mbLocalPreview);
		}
	}

	private void _postVideoList() {
		EventBus.getDefault().post(new EBConfVideoCollectionItemChanged(mlistVideoCollectionInfo));
	}

	private ConfVideosEvent.CVideoInfoItem _find(short uid, int channelID) {
		// Matches on uid and channel together, since one user may have several channels. The first
		// match wins, and no match gives null.
		for (ConfVideosEvent.CVideoInfoItem item : mlistVideoCollectionInfo) {
			if (item.uid == uid && item.channelID == channelID) {
				return item;
			}
		}
		return null;
	}

	@Override
	public void TBUIVideoDelegate_OnUserJoined(short uid, String name) {
	}

	@Override
	public void TBUIVideoDelegate_OnUserLeft(short uid) {
		// Walks backwards because _closeRemote removes from the list. Each of the user's videos is
		// closed, and the list is posted each time.
		for (int i = mlistVideoCollectionInfo.size() - 1; i >= 0; i--) {
			ConfVideosEvent.CVideoInfoItem item = mlistVideoCollectionInfo.get(i);
			if (item.uid == uid) {
				_closeRemote(item);
			}
		}
	}

	@Override
	public void TBUIVideoDelegate_UserVideoOpen(CTBUserEx user, int channelID) {
		ConfVideosEvent.CVideoInfoItem item = new ConfVideosEvent.CVideoInfoItem(user.uid, channelID, user.name);
		mlistVideoCollectionInfo.add(item);
		// The first video to arrive while none is shown and remote video is accepted is shown at
		// once; later ones only join the list.
		if (mbAcceptRemote && mShownRemote == null) {
			_showRemote(item);
		}
		_postVideoList();
	}

	@Override
	public void TBUIVideoDelegate_UserVideoClose(CTBUserEx user, int channelID) {
		ConfVideosEvent.CVideoInfoItem item = _find(user.uid, channelID);
		// A close for an unknown video is ignored.
		if (item != null) {
			_closeRemote(item);
		}
	}

	private void _closeRemote(ConfVideosEvent.CVideoInfoItem item) {
		// The shown video is hidden before it leaves the list.
		if (item == mShownRemote) {
			_hideRemote();
		}
		mlistVideoCollectionInfo.remove(item);
		_postVideoList();
	}

	@Override
	public void TBUIVideoDelegate_LocalCameraEnable(short uid, int channelID) {
	}

	@Override
	public void TBUIVideoDelegate_LocalCameraDisable(short uid, int channelID) {
	}

	/**
	 * 1 low downlink, 2 camera closed for a zero bitrate, 3 camera opened, 4 video refused by the
	 * host, 5 camera failed to open.
	 */
	@Override
	public void TBUIVideoDelegate_ShowMessage(int msgType, String msg) {
		// Without a sink nothing is handled, the camera-state messages 3 and 5 included. Message 2
		// and unknown types are always ignored.
		if (mSink == null) {
			return;
		}
		switch (msgType) {
			case 1:
				mSink.IUIMuiltyVideosSinkListener_showNetWordToast(true);
				break;
			case 3:
				if (mContainer.getLocalVideoView() != null) {
					mContainer.getLocalVideoView().setIsCameraOpenSucess(true);
				}
				break;
			case 4:
				mSink.IUIMuiltyVideosSinkListener_myVideoRejectByHost();
				break;
			case 5:
				if (mContainer.getLocalVideoView() != null) {
					mContainer.getLocalVideoView().setIsCameraOpenSucess(false);
				}
				mSink.IUIMuiltyVideosSinkListener_openLocalVideoFailed();
				break;
			default:
				break;
		}
	}

	@Override
	public void TBUIVideoDelegate_UserVideoNameChanged(CTBUserEx user, int channelID) {
		ConfVideosEvent.CVideoInfoItem item = _find(user.uid, channelID);
		if (item != null) {
			item.name = user.name;
			UserView view = mContainer.findVideoByUid(user.uid);
			if (view != null) {
				view.setDisplayName(user.name);
			}
			_postVideoList();
		}
	}

	@Override
	public void onDoubleTap(UserView view) {
		// Passes the opposite of the current full-screen state, so each double tap toggles it.
		mContainer.OnDoubleTap(view, !mContainer.isFullScreenShow());
		if (mSink != null) {
			mSink.IUIMuiltyVideosSinkListener_zoomVideo();
		}
	}

	@Override
	public void onFlingRight(UserView view) {
		if (mSink != null) {
			mSink.IUIMuiltyVideosSinkListener_flingRight();
		}
	}
}

/*
 * Bridges the annotation module with the video and toolbar modules. Once initModule registers this
 * object as the annotation module's video-play and document-change listener, video-view requests
 * become video-render calls and document or page count changes go to the conference toolbar. A
 * render view created here carries a surface listener. When its surface appears or goes away, that
 * listener starts or stops the conference manager's AS or scanner playback, depending on the play
 * type. initModule must run before any callback can arrive, and unInitModule clears both
 * listeners.
 */
package renmelio.sdk.impl.confcontrol;

import android.view.View;

import com.tb.conf.api.TBConfMgr;

import renmelio.core.antEx.listener.ITBAntDocChangeListener;
import renmelio.core.antEx.listener.ITBAntVideoPlayListener;
import renmelio.core.video.view.VideoRenderView;
import renmelio.sdk.impl.TBUIAntModuleKitImpl;
import renmelio.sdk.impl.TBUIConfToolbarModuleKitImpl;
import renmelio.sdk.impl.TBUIVideoModuleKitImpl;

public class TBUIAntInteraction implements ITBAntVideoPlayListener, ITBAntDocChangeListener {

	private TBUIVideoModuleKitImpl mvideoModuleKitImpl = null;
	private TBUIAntModuleKitImpl mantModuleKitImpl = null;
	private TBUIConfToolbarModuleKitImpl mconfToolbarModuleKitImpl = null;
	private TBConfMgr 				mTBConfMgr = null;
	
	public TBUIAntInteraction(
			TBConfMgr mtbConfMgr,
			TBUIAntModuleKitImpl mantModuleKitImpl,
			TBUIVideoModuleKitImpl mvideoModuleKitImpl,
			TBUIConfToolbarModuleKitImpl mconfToolbarModuleKitImpl) {
		super();
		this.mTBConfMgr 					= mtbConfMgr;
		this.mvideoModuleKitImpl 		= mvideoModuleKitImpl;
		this.mantModuleKitImpl 			= mantModuleKitImpl;
		this.mconfToolbarModuleKitImpl 	= mconfToolbarModuleKitImpl;
	}
	
	/**
	 * Registers this object for both listener roles; until this runs, the annotation module has no
	 * one to call for the callbacks below.
	 */
	public void initModule(){
		mantModuleKitImpl.setAntVideoPlayListener(this);
		mantModuleKitImpl.setAntDocChangeListener(this);
	}
	
	public void unInitModule(){
		mantModuleKitImpl.setAntVideoPlayListener(null);
		mantModuleKitImpl.setAntDocChangeListener(null);
	}

	@Override
	public View AntPlayVideo_createView(short remoteUserId,
			int videoRenderOption, int videoPlayType) {
		// Creates the render through the video render kit, passing the fixed value 1 as the fourth
		// argument, and attaches a surface listener so the conference manager's playback follows
		// the surface's lifetime.
		View iview = mvideoModuleKitImpl.getVideoRenderModuleKit().createVideoRender(
				remoteUserId, videoRenderOption, videoPlayType, 1, new VideoRenderView.IVideoRenderSurfaceViewListener() {
					/*
					 * 视频窗口创建回调
					 * 数据类型为2时播放AS视频,为3时播放扫描仪视频
					 */
					@Override
					public void IVideoPlayerSurfaceViewListener_OnSurfaceViewCreated(
							short remoteUserId, int videoRenderOption,
							int videoPlayType) {
						// Any play type other than 2 or 3 creates the surface without starting
						// playback on the conference manager.
						if(2 == videoPlayType){
							mTBConfMgr.AntPlayAntASVideo(true);
						}else if(3 == videoPlayType){
							mTBConfMgr.AntPlayScanerVideo(true);
						}
					}

					@Override
					public void IVideoPlayerSurfaceViewListener_OnSurfaceViewDestroyed(
							short remoteUserId, int videoRenderOption,
							int videoPlayType) {
						// Mirrors the creation callback so each stream started there is stopped
						// when its surface is destroyed; other play types are ignored.
						if(2 == videoPlayType){
							mTBConfMgr.AntStopPlayAntASVideo(true);
						}else if(3 == videoPlayType){
							mTBConfMgr.AntStopPlayScanerVideo(true);
						}
					}
			});
		
		return iview;
	}

	@Override
	public boolean AntPlayVideo_removeView(short remoteUserId, int videoRenderOption,
			int videoPlayType,View view) {
		// The render is located by user id, option and play type rather than by the passed view,
		// and true is returned whatever the outcome.
		mvideoModuleKitImpl.getVideoRenderModuleKit().destroyVideoRender(remoteUserId, videoRenderOption,
				videoPlayType);
		return true;
	}
	
	@Override
	public boolean AntPlayVideo_ScanerVideoStartPlay(short remoteUserId,
			int videoRenderOption, int videoPlayType) {
		// Scanner and AS starts both call the same startPlayVideoRender, so the play type argument
		// is what tells them apart; the stop callbacks below follow the same pattern.
		mvideoModuleKitImpl.getVideoRenderModuleKit().startPlayVideoRender(remoteUserId, videoRenderOption,
				videoPlayType);
		return true;
	}

	@Override
	public boolean AntPlayVideo_ScanerVideoStopPlay(short remoteUserId,
			int videoRenderOption, int videoPlayType) {
		mvideoModuleKitImpl.getVideoRenderModuleKit().stopPlayVideoRender(remoteUserId, videoRenderOption,
				videoPlayType);
		return true;
	}
	
	@Override
	public boolean AntPlayVideo_AsVideoStartPlay(short remoteUserId,
			int videoRenderOption, int videoPlayType) {
		mvideoModuleKitImpl.getVideoRenderModuleKit().startPlayVideoRender(remoteUserId, videoRenderOption,
				videoPlayType);
		return true;
	}

	@Override
	public boolean AntPlayVideo_AsVideoStopPlay(short remoteUserId,
			int videoRenderOption, int videoPlayType) {
		mvideoModuleKitImpl.getVideoRenderModuleKit().stopPlayVideoRender(remoteUserId, videoRenderOption,
				videoPlayType);
		return true;
	}
	
	@Override
	public boolean TBAntDocChange_OnAntDocOrPageCountChange() {
		// Passes the count change to the toolbar module and always reports it as handled.
		mconfToolbarModuleKitImpl.TBAntDocChange_OnAntDocOrPageCountChange();
		return true;
	}

	

}

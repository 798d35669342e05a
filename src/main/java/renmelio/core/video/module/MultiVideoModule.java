/*
 * Links a conference's video events to local camera capture with encoding, and to playback of
 * other users' video. SubscribeMultiVideoEvent keeps two lists keyed by user id and channel:
 * videos that can be subscribed, filled by OnUserVideoEnabled, and videos being played, filled by
 * playVideo. The expected order is bindVideoView, then playVideo, then pause/resume/setScaleType,
 * then stopVideo, then unbindVideoView. Each step checks the earlier ones and returns an int code:
 * 0 on success, 1 for a null view, 3 when the needed list entry is absent, 4 when no view is
 * bound, 5 when already subscribed and 6 when not subscribed. On the local side, camera preview
 * callbacks feed VideoEncodeMoudule, and mIsEncodeEnable decides whether a new preview restarts
 * encoding.
 */
package renmelio.core.video.module;

import android.content.Context;
import android.view.Surface;
import android.view.ViewGroup;

import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.video.VideoSrcConfigure;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renmelio.core.video.struct.CameraConfig;
import renmelio.core.video.view.LocalVideoView;
import renmelio.core.video.view.VideoRenderView;
import renmelio.struct.video.MultiVideoInfo;

public class MultiVideoModule implements LocalVideoView.IVideoPreviewSink, VideoRenderView.IVideoRenderPlayListener,
        VideoRenderView.IVideoRenderSurfaceViewListener
{
    public interface IMultiVideoModuleSink
    {
        void IMultiVideoModuleSink_OnCameraPreview(int width,int height);
        void IMultiVideoModuleSink_OnCameraStopPreview();
        void IMultiVideoModuleSink_OnCameraOpenEnabled(boolean bEanble);
    }
    /**
     * Optional receiver for camera events. Every call on it is null-checked, so it may stay unset.
     */
    private IMultiVideoModuleSink mIMultiVideoModuleSink = null;
    public void setIMultiVideoModuleSink(IMultiVideoModuleSink listener)
    {
        mIMultiVideoModuleSink = listener;
    }
	private SubscribeMultiVideoEvent msubscribeMultiVideoEvent = null;
	private VideoViewManager mVideoViewManager = null;
	private TBConfMgr mTbConfMgr = null;
	private VideoEncodeMoudule mVideoEncodeMoudule = null;
	/**
	 * Set by OnMyVideoEnabled and cleared by OnMyVideoDisabled, unInitMoudule and destroyRes. It
	 * gates the restart of encoding when a preview begins and the forwarding of rotation updates.
	 */
	private boolean mIsEncodeEnable = false;
	private RenderVideoEvent mRenderVideoEvent = null;
	
	public MultiVideoModule(TBConfMgr confMgr,Context context,RenderVideoEvent renderVideoEvent)
	{
		mTbConfMgr = confMgr;
		// All three helpers share the one conference manager. The render event object comes from
		// the caller, and the surface play callbacks are forwarded to it.
		msubscribeMultiVideoEvent = new SubscribeMultiVideoEvent(mTbConfMgr);
		mVideoEncodeMoudule = new VideoEncodeMoudule(mTbConfMgr);
		mVideoViewManager = new VideoViewManager(context);
		mRenderVideoEvent = renderVideoEvent;
	}
	
	/**
	 * After this call, the helper references are null. getLocalVideoView then returns null, so the
	 * camera-setting methods do nothing.
	 */
	public void destroyRes()
	{
		msubscribeMultiVideoEvent.destroyRes();
		msubscribeMultiVideoEvent = null;
		mVideoEncodeMoudule.destroyRes();
		mVideoEncodeMoudule = null;
		mTbConfMgr = null;
		mIsEncodeEnable = false;
		mIMultiVideoModuleSink = null;
		mVideoViewManager.destroyRes();
		mVideoViewManager = null;
		mRenderVideoEvent = null;
	}
	
	public void initModule()
    {
       
    }
	
	/**
	 * 反初始化
	 * */
	public void unInitMoudule()
	{
		// Unlike destroyRes, this keeps the helper objects and only undoes their state. It also
		// clears the encode flag and the sink.
		msubscribeMultiVideoEvent.unInitModule();
        mVideoViewManager.unInitModule();
		mVideoEncodeMoudule.unInit();
		mIsEncodeEnable = false;
		setIMultiVideoModuleSink(null);
	}
	
	// MARK: --- 回调消息处理
    public boolean TbConfSink_OnMeetingJoined(short nImId, String szImAccount)
    {
        return true;
    }
    
    // 离会
    public boolean TbConfSink_OnMeetingLeft()
    { 
        return true;
    }
   
    // 获取参会人员信息消息，增量包括登录用户
    public boolean TbConfSink_OnUserJoined(short nImId, String szImAccount)
    {
        return true;
    }
    
    // 删除参会人员，删除登录用户或者删除普通用户
    public boolean TbConfSink_OnUserLeft(short nImId, String szImAccount)
    { 
        return true;
    }
    
    // 我的音视频开启通知
    public boolean OnMyVideoEnabled(byte byDevType, int nChannel)
    {
    	boolean bRet = true;
    	do 
    	{
    		// A second enable while encoding is enabled is rejected and returns false.
    		if (mIsEncodeEnable)
    		{
    			LOG.error("OnMyVideoEnabled, has encode");
    			bRet = false;
				break;
			}
    		
    		// The flag is set before the view and camera checks, so the request is remembered even
    		// when they fail and false is returned. Example: enabling with the camera closed
    		// returns false. A later preview at 640x480 then starts 640x480 capture and encoding
    		// in IVideoPreviewSink_OnCameraPreview.
    		mIsEncodeEnable = true;
    		
    		
    		if (null == getLocalVideoView())
    		{
    			bRet = false;
    			break;
    		}
    		
    		if (false == getLocalVideoView().getCameraStatus())
			{
    			LOG.error("OnMyVideoEnabled, camera not open");
    			bRet = false;
				break;
			}
    		
    		CameraConfig config = getLocalVideoView().getCameraConfig();
    		if (mIsEncodeEnable)
			{
	    		// The capture size comes from the camera's current config, not from the
	    		// conference.
	    		getLocalVideoView().startCapturePreviewFrameData(config.width, config.height);
				mVideoEncodeMoudule.startEncode();
			}
    		 		
		} while (false);
    	return bRet;
    }
    
    // 我的音视频关闭通知
    public boolean OnMyVideoDisabled(byte byDevType, int nChannel)
    {
    	boolean bRet = true;
    	do 
    	{
    		// Disabling while not enabled returns false and leaves the encoder alone.
    		if (mIsEncodeEnable == false)
    		{
    			LOG.error("OnMyVideoDisabled, not encode");
    			bRet = false;
				break;
			}
    		
    		// 停止编码
    		if (null != mVideoEncodeMoudule)
    		{
				mVideoEncodeMoudule.stopEncode();
			}
			
			mIsEncodeEnable = false;
		} while (false);
    		
    	return bRet;
    }
    
    // 用户视频开启通知
    public boolean OnUserVideoEnabled(short nImId, String szImAccount, byte byDevType, int nChannel)
    {
    	boolean bRet  = true;
    	do 
    	{
    		// Duplicates are detected by the user id and channel pair. A repeat announcement
    		// returns false and adds nothing.
    		if (msubscribeMultiVideoEvent.findCanSubScribeVideo(nImId, nChannel))
    		{
    			LOG.error("OnUserVideoEnabled,has add can subscribe queue");
    			bRet = false;
    			break;
    		}
    		
    		msubscribeMultiVideoEvent.addCanSubscibeVideo(nImId, nChannel,1,byDevType);
		} while (false);
    	return bRet;
    }
    
    // 用户视频关闭通知
    public boolean OnUserVideoDisabled(short nImId, String szImAccount, byte byDevType, int nChannel)
    { 
    	boolean bRet = true;
    	do 
    	{
    		// Disabling a pair that was never announced returns false.
    		if (msubscribeMultiVideoEvent.findCanSubScribeVideo(nImId, nChannel) == false)
    		{
    			bRet = false;
    			break;
    		}
    		
    		msubscribeMultiVideoEvent.removeCanSubscibeVideo(nImId, nChannel,1,byDevType);

		} while (false);
    	
        return bRet;
    }
    
    // 我的视频状态通知，如自动静音，摄像头关闭端口被占用等等
    public boolean OnMyVideoStatusChanged(byte byDevType, int nChannel)
    {
        return true;
    }
    
    /**
     * 移动媒体观看其他链场视频结果通知；byDevType参考TBConfVideoDevType
     */
    public boolean TbConfMobileMediaEv_OnRecvSubVideoResult(short nImId, int nChannelId, byte byServerDevType, int nResultDetail)
    {
        return true;
    }
    
    /**
     * 移动媒体视频发送通知，bSendData为false表示不发送，true表示发送数据
     */
    public boolean TbConfMobileMediaEv_OnVideoSend(short nImId, int nChannelId, boolean bSendData)
    {
    	// Start and stop here follow the server's send flag directly and do not consult or change
    	// mIsEncodeEnable.
    	if (bSendData) 
		{
        	mVideoEncodeMoudule.startEncode();
		}
		else
		{
			mVideoEncodeMoudule.stopEncode();
		}
        return true;
    }
    
    // MARK: --- 回调事件处理
    @Override
	public void IVideoPlayerSurfaceViewListener_OnSurfaceViewCreated(short msgId,int multyVideoViewId,int vsDevType) {
    	
    	// Surface lifecycle is passed to the subscription helper, because playVideo subscribes to
    	// a stream only when the view's surface already exists.
    	msubscribeMultiVideoEvent.OnSurfaceViewCreated(msgId, multyVideoViewId, vsDevType);

	}

	@Override
	public void IVideoPlayerSurfaceViewListener_OnSurfaceViewDestroyed(short msgId,int multyVideoViewId,int vsDevType) {
		
		msubscribeMultiVideoEvent.OnSurfaceViewDestroyed(msgId, multyVideoViewId, vsDevType);

	}

	@Override
	public void IVideoPlayListener_OnMediaStartPlayVideo(Surface surface,short msgId,int multyVideoViewId,int vsDevType,int playerCode) {
		
		
		mRenderVideoEvent.startPlayVideoRender(surface, msgId, multyVideoViewId, vsDevType, playerCode);
	}

	@Override
	public void IVideoPlayListener_OnMediaUpdateRenderWindow(Surface surface,short msgId,int multyVideoViewId,int vsDevType,int playerCode) {
		
		mRenderVideoEvent.updateRenderWindow(surface, msgId, multyVideoViewId, vsDevType, playerCode);
	}

	@Override
	public void IVideoPlayListener_OnMediaStopPlayVideo(short msgId,int multyVideoViewId,int vsDevType,int playerCode) {
		
		// Stop has no surface to pass, so null is given.
		mRenderVideoEvent.stopPlayVideoRender(null, msgId, multyVideoViewId, vsDevType, playerCode);
	}
	
	// MARK: --- 摄像头事件处理
	@Override
	public void IVideoPreviewSink_OnCameraPreview(int width, int height, int nSpinDegree) {
		
		// The encoder always learns the preview size, but capture and encoding restart only while
		// encoding is enabled.
		mVideoEncodeMoudule.IVideoPreviewSink_OnCameraPreview(width, height, nSpinDegree);
		if (mIsEncodeEnable) 
		{
			getLocalVideoView().startCapturePreviewFrameData(width, height);
    		mVideoEncodeMoudule.startEncode();
		}
		
		if (null != mIMultiVideoModuleSink)
		{
			mIMultiVideoModuleSink.IMultiVideoModuleSink_OnCameraPreview(width, height);
		}
	}

	@Override
	public void IVideoPreviewSink_OnCameraStopPreview() {
		mVideoEncodeMoudule.IVideoPreviewSink_OnCameraStopPreview();
		if (mIsEncodeEnable)
		{
			mVideoEncodeMoudule.stopEncode();
		}
		
		if (null != mIMultiVideoModuleSink)
		{
			mIMultiVideoModuleSink.IMultiVideoModuleSink_OnCameraStopPreview();
		}
	}

	@Override
	public void IVideoPreviewSink_OnCameraPreviewFrame(byte[] data) {
		// Every preview frame goes to the encoder; the encoder module decides what to do with it.
		mVideoEncodeMoudule.IVideoPreviewSink_OnCameraPreviewFrame(data);
		
	}

	@Override
	public void IVideoPreviewSink_OnCameraOpenEnabled(boolean enable) {
		if (null!= mIMultiVideoModuleSink) 
		{
			mIMultiVideoModuleSink.IMultiVideoModuleSink_OnCameraOpenEnabled(enable);
		}
		
	}
	
	@Override
	public void IVideoPreviewSink_OnUpdateSpinDegree(int nSpinDegree) {
		// Rotation changes are forwarded only while encoding is enabled.
		if (mIsEncodeEnable)
		{
			mVideoEncodeMoudule.IVideoPreviewSink_OnUpdateSpinDegree(nSpinDegree);
		}
		
	}
	
	public void setCameraResolution(int nWidth,int nHeight)
	{
		// When no local view is bound, this and the other camera setters do nothing.
		if (null != getLocalVideoView())
		{
			getLocalVideoView().setCameraResolution(nWidth, nHeight);
		}
	}
	
	public void switchCamera()
	{
	    if (null != getLocalVideoView())
	    {
            getLocalVideoView().switchCamera();
         }
	}
	
	// MARK: --- LocalVideoView相关
	public int bindLocalVideoView(ViewGroup videoView)
	{
        int nRet = 0;
        do
        {
            if (null == videoView)
            {
                nRet = 1;
                break;
            }
            // The camera is opened only when the manager reports 0. Its width and height are first
            // replaced by the UI model's video source config.
            nRet = mVideoViewManager.bindLocalVideoView(videoView, this);
            if (0 == nRet)
            {
                VideoSrcConfigure videoConfig = TBUIVideoModel.getInstance().getVideoUIModuleConfig()
                        .getVideoSrcConfig();
                CameraConfig config = getLocalVideoView().getCameraConfig();
                config.width = videoConfig.nWidth;
                config.height = videoConfig.nHeight;
                getLocalVideoView().openCamera(config);
            }
        }
        while (false);

        return nRet;
	}
	
	public int unbindLocalVideoView()
    {
        int nRet = 0;
        nRet = mVideoViewManager.unbindLocalVideoView();
        if (0 ==nRet)
        {
            // The camera is closed only when the unbind succeeded.
            getLocalVideoView().closeCamera();
        }
        return nRet;
    }
	
	public void setMonitorOriention(boolean bIsMonitorOriention)
	{
		LocalVideoView localVideoView = getLocalVideoView();
		if (null != localVideoView)
		{
			localVideoView.setMonitorOriention(bIsMonitorOriention);
		}
	}
	
	private LocalVideoView getLocalVideoView()
    {
        if (null == mVideoViewManager)
        {
            return null;
        }
        return mVideoViewManager.getlocalVideoView();
    }
	
	// MARK: --- VideoView相关

	public int bindVideoView(short nImId,int nChannel, ViewGroup videoView)
	{
		 int nRet = 0;
		 do
		 {
			if (null == videoView)
			{
				nRet = 1;
				break;
			}
			
			// A view can be bound only for a pair already announced by OnUserVideoEnabled;
			// otherwise 3 is returned.
			if (!msubscribeMultiVideoEvent.findCanSubScribeVideo(nImId, nChannel))
			{
				nRet= 0x03;
				break;
			}
			// This object is registered as both the play listener and the surface listener of the
			// new view.
			nRet   = mVideoViewManager.bindMultyVideoView(nImId,nChannel, videoView,this,this);
		} while (false);

        return nRet;
	}
	
	public int unbindVideoView(short nImId,int nChannel)
	{
		int nRet = 0;
		do 
		{
			VideoRenderView videoRenderView = mVideoViewManager.findMultyVideoViewByUidAndChannelId(nImId, nChannel);
			if (null == videoRenderView)
			{
				nRet = 0x04;
				break;
			}
			
			MultiVideoInfo subscribeInfo = msubscribeMultiVideoEvent.findSubscribeVideo(nImId, nChannel);
			if (subscribeInfo != null)
			{
				// A view cannot be unbound while its video is still in the played list; stopVideo
				// must come first.
				nRet = 0x05;
				break;
			}
			
			nRet = mVideoViewManager.unbindMultyVideoView(nImId, nChannel);
		} while (false);
		
		return nRet;
	}
	
	public int playVideo(short nImId,int nChannel)
	{
		int nRet  = 0;
		do 
		{
			VideoRenderView videoRenderView = mVideoViewManager.findMultyVideoViewByUidAndChannelId(nImId, nChannel);
			if (null == videoRenderView)
			{
				nRet = 0x04;
				break;
			}
			
			MultiVideoInfo subscribeInfo = msubscribeMultiVideoEvent.findSubscribeVideo(nImId, nChannel);
			if (null != subscribeInfo)
			{
				// Calling play again for a pair already being played returns 5.
				nRet = 0x05;
				break;
			}
			
			MultiVideoInfo findCansubscribeInfo = msubscribeMultiVideoEvent.getCanSubScribeVideoInfo(nImId, nChannel);
			if (findCansubscribeInfo == null)
			{
				nRet = 0x03;
				break;
			}
			
			// The device type is copied from the announced entry. The entry starts unsubscribed.
			subscribeInfo = new MultiVideoInfo(nImId, nChannel, findCansubscribeInfo.getDevType(), false);
			// If the surface does not exist yet, no stream is subscribed here. The entry is still
			// added with subscribe set to false, and rendering still starts.
			if (videoRenderView.isSurfaceCreate())
			{
				subscribeInfo.setSubscribe(true);
				// 订阅视频流
				msubscribeMultiVideoEvent.subscribeVideo(nImId, nChannel,findCansubscribeInfo.getDevType());
			}
			
			// 打开视频渲染模块
			videoRenderView.startPlay();
			msubscribeMultiVideoEvent.addSubscibeVideo(subscribeInfo);
		} while (false);
		
		return nRet;
	}
	
	public int stopVideo(short nImId,int nChannel)
	{
		int nRet = 0;
		do 
		{
			VideoRenderView videoRenderView = mVideoViewManager.findMultyVideoViewByUidAndChannelId(nImId, nChannel);
			if (null == videoRenderView)
			{
				nRet = 0x04;
				break;
			}
			
			MultiVideoInfo subscribeInfo = msubscribeMultiVideoEvent.findSubscribeVideo(nImId, nChannel);
			if (subscribeInfo == null)
			{
				nRet = 0x03;
				break;
			}
			
			// The entry leaves the played list before the stream is unsubscribed and the render
			// view is stopped.
			msubscribeMultiVideoEvent.removeSubscibeVideo(subscribeInfo);
			msubscribeMultiVideoEvent.unSubscribeVideo(nImId, nChannel,subscribeInfo.getDevType());
			
			videoRenderView.stopPlay();
		} while (false);
		
		return nRet;
	}
	
	public int resumeVideo(short nImId,int nChannel)
	{
		int nRet = 0;
		do 
		{
			MultiVideoInfo  subscribeInfo =  msubscribeMultiVideoEvent.findSubscribeVideo(nImId, nChannel);
			if (subscribeInfo  == null)
			{
				nRet = 0x03;
				break;
			}
			
			VideoRenderView videoRenderView = mVideoViewManager.findMultyVideoViewByUidAndChannelId(nImId, nChannel);
			// When the surface is not created, 0 is returned without subscribing. The entry keeps
			// its unsubscribed state.
			if (videoRenderView.isSurfaceCreate()) 
			{
				if (subscribeInfo.isSubscribe())
				{
					nRet = 0x05;
					break;
				}
				
				subscribeInfo.setSubscribe(true);
				msubscribeMultiVideoEvent.subscribeVideo(nImId, nChannel,subscribeInfo.getDevType());
			}
			
		} while (false);
		
		return nRet;
	}
	
	public int pauseVideo(short nImId,int nChannel)
	{
		int nRet = 0;
		do 
		{
			MultiVideoInfo  subscribeInfo =  msubscribeMultiVideoEvent.findSubscribeVideo(nImId, nChannel);
			if (subscribeInfo  == null)
			{
				nRet = 0x03;
				break;
			}
			// Pausing an entry that is not subscribed returns 6.
			if (subscribeInfo.isSubscribe() == false)
			{
				nRet = 0x06;
				break;
			}
			
			// Only the stream subscription is dropped. The entry stays in the played list and the
			// view keeps playing, so resumeVideo can subscribe again.
			msubscribeMultiVideoEvent.unSubscribeVideo(nImId, nChannel, subscribeInfo.getDevType());
			subscribeInfo.setSubscribe(false);
			
		} while (false);
		
		return nRet;
	}
	
	public int setScaleType(short nImId,int nChannel,int nScaleType)
	{
		int nRet = 0;
		do 
		{
			// Scaling needs both a played entry (otherwise 3) and a bound view (otherwise 4).
			MultiVideoInfo  subscribeInfo =  msubscribeMultiVideoEvent.findSubscribeVideo(nImId, nChannel);
			if (subscribeInfo  == null)
			{
				nRet = 0x03;
				break;
			}
			VideoRenderView videoRenderView = mVideoViewManager.findMultyVideoViewByUidAndChannelId(nImId, nChannel);
			if (null == videoRenderView)
			{
				nRet = 0x04;
				break;
			}
			videoRenderView.setScaleType(nScaleType);
			
			
		} while (false);
		
		return nRet;
	}
	
	// MARK: --- 成员变量
	private Logger LOG = LoggerFactory.getLogger(MultiVideoModule.class);
}

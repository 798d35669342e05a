/*
 * Connects conference video callbacks to a UI video kit. The constructor builds one
 * RenderVideoEvent and gives it to both MultiVideoModule and VideoRenderModuleImpl, and it wires a
 * bitrate-check module to the shared UI config. initModule registers this object as the conference
 * video sink and as the multi-video sink. Incoming TbConfSink/On* events then go first to
 * MultiVideoModule, then to the optional UI delegate and the bitrate and camera listeners.
 * Resolution and bitrate requests are written into the TBUIVideoModel config and reach the encoder
 * through _setVideoEncdeoParams. Expected order is construct, initModule, events, unInitModule,
 * then destroyRes, after which the instance cannot be used.
 */
package renmelio.sdk.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.CTBUserEx;
import com.tb.conf.api.struct.video.CapVideoConfigure;
import com.tb.conf.api.struct.video.VideoSrcConfigure;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renmelio.core.listener.ITBVideoModuleListener;
import renmelio.core.video.bitrateadjust.VideoBitrateCheckModule;
import renmelio.core.video.listener.IUIVideoBitrateListener;
import renmelio.core.video.listener.IUIVideoCameraListener;
import renmelio.core.video.module.IVideoRenderModuleKit;
import renmelio.core.video.module.MultiVideoModule;
import renmelio.core.video.module.RenderVideoEvent;
import renmelio.core.video.module.TBUIVideoModel;
import renmelio.core.video.module.VideoRenderModuleImpl;
import renmelio.core.video.module.VideoUIModuleConfig;
import renmelio.sdk.interfacekit.ITBUIVideoModuleKit;
import renmelio.sdk.listener.ITBUIVideoModuleListener;

// Connects the UI video kit with the conference video callbacks, organized in 3 modules:
//
// 1. The video codec and capture. 
// 2. Video_viewport.
// 3, cameraModule.
public final class TBUIVideoModuleKitImpl  implements ITBUIVideoModuleKit, ITBVideoModuleListener,
                                             MultiVideoModule.IMultiVideoModuleSink
{
	/**
	 * Optional listener for downlink and uplink bitrate reports and camera-open changes; while
	 * null those notifications are simply dropped.
	 */
	private IUIVideoBitrateListener muiVideoBitrateListener = null; 
	/**
	 * UI delegate, checked for null before every call; setTBUIVideoListener also hands it to the
	 * bitrate-check module.
	 */
	private ITBUIVideoModuleListener   mITBUIVideoDelegate = null;
	private IUIVideoCameraListener muiVideoCameraListener = null; 

	
	/**
	 * Created once in the constructor and released only by destroyRes; every forwarding method
	 * below assumes mMultiVideoModule is non-null.
	 */
	private MultiVideoModule mMultiVideoModule = null;
	private VideoRenderModuleImpl mVideoRenderModule = null;
	private RenderVideoEvent mRenderVideoEvent = null;
	private VideoBitrateCheckModule mvideoBitrateCheckModule = null;
	/**
	 * Last local camera state reported to the delegate, used by OnMyVideoStatusChanged to suppress
	 * repeated enable or disable callbacks; unInitModule resets it to false.
	 */
	private boolean                 mbOpenLocalVideo = false;
	
	
	/**
	 * Config from the TBUIVideoModel singleton, shared with the bitrate-check module through
	 * setVideoUIModuleConfig.
	 */
	private VideoUIModuleConfig mVideoUIModuleConfig = null;
	
	private TBConfMgr mTbConfMgr = null;
	
	private Logger LOG = LoggerFactory.getLogger(TBUIVideoModuleKitImpl.class);
	
	/**
	 * The render event is built first because both the multi-video module and the render module
	 * need it; no sink is registered until initModule.
	 */
	public TBUIVideoModuleKitImpl(Context context ,TBConfMgr tbConfMgr)
	{
		mTbConfMgr = tbConfMgr;

		mRenderVideoEvent = new RenderVideoEvent(tbConfMgr);
		
		mMultiVideoModule = new MultiVideoModule(tbConfMgr, context, mRenderVideoEvent);
		
		mVideoUIModuleConfig = TBUIVideoModel.getInstance().getVideoUIModuleConfig();
		
		// 网络监测
		mvideoBitrateCheckModule = new VideoBitrateCheckModule(tbConfMgr);
		mvideoBitrateCheckModule.setVideoUIModuleConfig(mVideoUIModuleConfig);
		
		mVideoRenderModule = new VideoRenderModuleImpl(context, mRenderVideoEvent);
	}
	
	/**
	 * Nulls every module, the conference manager and LOG, so any later call on this instance,
	 * including initModule, throws NullPointerException.
	 */
	public void destroyRes()
	{
		mvideoBitrateCheckModule.destroyModule();
		mvideoBitrateCheckModule = null;
		
		setBitrateListener(null);
		setVideoCameraListener(null);
		
		setTBUIVideoListener(null);
		
		mMultiVideoModule.destroyRes();
		mMultiVideoModule = null;
		
		mVideoRenderModule.destroyRes();
		
		mVideoRenderModule = null;
		
		mRenderVideoEvent = null;
		
		mTbConfMgr = null;
		LOG = null;
		mVideoUIModuleConfig = null;
	}
	
	/**
	 * The conference sink is registered before the modules initialize, and the multi-video sink is
	 * attached only after MultiVideoModule.initModule has run.
	 */
	public void initModule()
	{
		mTbConfMgr.setVideoSinkListener(this);
		
		mMultiVideoModule.initModule();
		mMultiVideoModule.setIMultiVideoModuleSink(this);
		
		TBUIVideoModel.getInstance().initModule();
		mVideoRenderModule.initModule();
	}
	
	/**
	 * Keeps the modules allocated, unlike destroyRes, so initModule can register everything again
	 * later; it also unregisters the sink and clears conference data.
	 */
	public void unInitModule()
	{
		mbOpenLocalVideo = false;
		mvideoBitrateCheckModule.stopNetCheck();
		
		mMultiVideoModule.unInitMoudule();
		
		
		TBUIVideoModel.getInstance().unInitModule();
		
		mVideoRenderModule.unInitModule();
	
		
		mTbConfMgr.setVideoSinkListener(null);
		
		mTbConfMgr.ConfCleanData();
		
		setTBUIVideoListener(null);
		setBitrateListener(null);
		setVideoCameraListener(null);
	}
	
	public void setBitrateListener(IUIVideoBitrateListener listener)
	{
		muiVideoBitrateListener = listener;
	}
	
	public void setVideoCameraListener(IUIVideoCameraListener listener)
	{
		muiVideoCameraListener = listener;
	}
	

	public void TbConfSink_OnMeetingJoined(short uid, String dn) 
	{
		mMultiVideoModule.TbConfSink_OnMeetingJoined(uid, dn);
		// The network bitrate check starts only after the multi-video module has handled the join.
		mvideoBitrateCheckModule.startNetCheck();
	}


	public void TbConfSink_OnMeetingLeft()
	{
		mMultiVideoModule.TbConfSink_OnMeetingLeft();
		
		// The net check is stopped on leave only when multiple videos are supported; otherwise it
		// keeps running until unInitModule.
		if(mVideoUIModuleConfig.isSupportMuiltVideos())
		{
			mvideoBitrateCheckModule.stopNetCheck();
		}
	}


	public boolean TbConfSink_OnUserJoined(CTBUserEx user_pc) 
	{
		// Without multi-video support the event is not forwarded and false is returned.
		if(!mVideoUIModuleConfig.isSupportMuiltVideos())
		{
			return false;
		}
		
		mMultiVideoModule.TbConfSink_OnUserJoined(user_pc.uid, user_pc.name);

		if(mITBUIVideoDelegate != null)
		{
			mITBUIVideoDelegate.TBUIVideoDelegate_OnUserJoined(user_pc.uid, user_pc.name);
		}
		
		return true;
	}
	


	public void TbConfSink_OnUserLeft(CTBUserEx user_pc) 
	{
		// Uses the same multi-video gate as OnUserJoined but returns nothing.
		if(mVideoUIModuleConfig.isSupportMuiltVideos())
		{
			mMultiVideoModule.TbConfSink_OnUserLeft(user_pc.uid, user_pc.name);
		
			if(mITBUIVideoDelegate != null)
			{
				mITBUIVideoDelegate.TBUIVideoDelegate_OnUserLeft(user_pc.uid);
			}
		}
		
	}
	
	public boolean OnMyVideoEnabled(byte byDevType,int nChannel) 
	{
		mMultiVideoModule.OnMyVideoEnabled(byDevType, nChannel);

		return true;
	}
	
	public boolean OnMyVideoDisabled(byte byDevType,int nChannel) 
	{
		mMultiVideoModule.OnMyVideoDisabled(byDevType, nChannel);
		
		return true;
	}
	
	
	public boolean OnUserVideoEnabled(CTBUserEx user, byte byDevType,int nChannel)
	{
		// The delegate is notified only when MultiVideoModule accepts the event, and its false
		// result is passed back unchanged.
		if(!mMultiVideoModule.OnUserVideoEnabled(user.uid, user.name, byDevType, nChannel))
			return false;
		
		if(mITBUIVideoDelegate != null)
		{
			mITBUIVideoDelegate.TBUIVideoDelegate_UserVideoOpen(user, nChannel);
		}
		return true;
	}
	

	
	public boolean OnUserVideoDisabled(CTBUserEx user, byte byDevType,int nChannel)
	{
		if(!mMultiVideoModule.OnUserVideoDisabled(user.uid, user.name, byDevType,nChannel))
			return false;
		
		if(mITBUIVideoDelegate != null)
		{
			mITBUIVideoDelegate.TBUIVideoDelegate_UserVideoClose(user, nChannel);
		}
		
		return true;
	}
	
	// 保存当前的视频状态. 0x200: HD video enabled, 0x400: SD video enabled.
	public boolean OnMyVideoStatusChanged(byte byDevType, int nChannel, int old_status,int new_status)
	{	
		mMultiVideoModule.OnMyVideoStatusChanged(byDevType, nChannel);
		
		
		// XOR leaves only the bits that differ. Example: old 0x200 and new 0 give a change of
		// 0x200 with 0x400 unchanged, so the first branch makes old true and new false, which
		// leads to a disable callback. Old 0x200 and new 0x400 give 0x600, so the second branch
		// looks only at 0x400, making old false and new true, which leads to an enable.
		int nchangeStatus = old_status ^ new_status;
		boolean bCameraOpenNew = false;
		boolean bCameraOpenOld = false;
		
		if((nchangeStatus & 0x200) != 0 && 
		   (nchangeStatus & 0x400) == 0)
		{
			if((new_status & 0x200) != 0)
			{
				bCameraOpenNew = true;
			}
			
			if((old_status & 0x200) != 0)
			{
				bCameraOpenOld = true;
			}
		}else
			if((nchangeStatus & 0x200) != 0 ||
			(nchangeStatus & 0x400) != 0)
		    {
			     if((new_status & 0x400) != 0)
			     {
			    	 bCameraOpenNew = true;
			     }
			     
			     if((old_status & 0x400) != 0)
			     {
			    	 bCameraOpenOld = true;
			     }
		    }
		
		// When neither bit changed, both flags stay false, and this also returns true.
		if(bCameraOpenOld == bCameraOpenNew)
		   return true;
		
		// Compared with the last reported state, so two status events with the same outcome
		// produce one delegate call.
		if(mbOpenLocalVideo != bCameraOpenNew)
		{
		  mbOpenLocalVideo  = bCameraOpenNew;
		  
		  if(mITBUIVideoDelegate != null)
		  {
			  if(bCameraOpenNew)
			  {
				  mITBUIVideoDelegate.TBUIVideoDelegate_LocalCameraEnable(mTbConfMgr.ConfGetSelfUserInfo().uid, nChannel);
			  }else
			  {
				  mITBUIVideoDelegate.TBUIVideoDelegate_LocalCameraDisable(mTbConfMgr.ConfGetSelfUserInfo().uid, nChannel);
			  }
		  }
		}
		
		return true;
	}
	
    public boolean TbConfSink_OnRecvModifyPresenter(short uid_old,short uid_new,int nPrimaryChannelId)
    {
    	// Returns true only when multi-video is unsupported.
    	return !mVideoUIModuleConfig.isSupportMuiltVideos();
    }

	

	@Override
	public void setTBUIVideoListener( ITBUIVideoModuleListener listener)
	{
		mITBUIVideoDelegate = listener;
		
		// mvideoBitrateCheckModule is null after destroyRes, so this check skips it then.
		if(mvideoBitrateCheckModule != null)
		{
			mvideoBitrateCheckModule.setTBUIVideoDelegate(mITBUIVideoDelegate);
		}
	}	
	
	
	// ITBUIVideoModuleKit

	@Override
	public void setVideoSrcConfig(int enumResoType)
	{
		// The source config is edited in place, so the new size persists for later
		// setVideoCaptureConfig clamping.
		VideoSrcConfigure videoSrcCfgData = TBUIVideoModel.getInstance().getVideoUIModuleConfig().getVideoSrcConfig();
		int nWidth = videoSrcCfgData.nWidth;
		int nHeight = videoSrcCfgData.nHeight;
		
		// Type 1 maps to 320x240 and type 2 to 640x480. Any other value keeps the current size and
		// therefore always reaches the "not change" branch.
		switch (enumResoType) {
		case 1:
			nWidth = 320;
			nHeight = 240;
			break;

		case 2:
			nWidth = 640;
			nHeight = 480;
			break;

		default:
			break;
		}
		
		if((nWidth == videoSrcCfgData.nWidth) && (nHeight == videoSrcCfgData.nHeight))
		{
			LOG.error("setVideoSrcConfig,ConfigureVideoSource resoution not change");
		}else
		{
			videoSrcCfgData.nWidth = nWidth;
			videoSrcCfgData.nHeight = nHeight;
			mMultiVideoModule.setCameraResolution(videoSrcCfgData.nWidth, videoSrcCfgData.nHeight);
		}
	}
	
	@Override
	public void setVideoCaptureConfig(int enumResoType,int enumBitrateType)
	{
		// Unknown resolution types keep the current capture size, as in setVideoSrcConfig.
		CapVideoConfigure capVideoCfgData = mVideoUIModuleConfig.getCapVideoConfig();
		int nGetWidth  = capVideoCfgData.nWidth;
		int nGetHeight = capVideoCfgData.nHeight;
		
		switch (enumResoType) {
			case 1:
				nGetWidth  = 320;
				nGetHeight = 240;
				break;

			case 2:
				nGetWidth  = 640;
				nGetHeight = 480;
				break;

			default:
				break;
		}
		
		// 0 means no encoding; an unknown type also ends up as 0
		int nBitrate = 0;
		switch (enumBitrateType) {
		case 0:
			nBitrate = 0;
			break;
		case 1:
			nBitrate = 32;
			break;
		case 2:
			nBitrate = 64;
			break;
		case 3:
			nBitrate = 128;
			break;
		case 4:
			nBitrate = 256;
			break;
		case 5:
			nBitrate = 512;
			break;
		default:
			break;
		}
		
		// Don't set nGetWidth > nWidth. take it down if it will like that.
		VideoSrcConfigure videoSrcCfgData = TBUIVideoModel.getInstance().getVideoUIModuleConfig().getVideoSrcConfig();
		// Example: with a 320x240 source, requesting type 2 (640x480) is clamped back to 320x240.
		if((nGetWidth > videoSrcCfgData.nWidth) || (nGetHeight > videoSrcCfgData.nHeight))
		{
			LOG.error("setVideoCaptureConfig,Configure resoution is error, super source config");
			nGetWidth = videoSrcCfgData.nWidth;
			nGetHeight = videoSrcCfgData.nHeight;
		}
		
		
		// Only a real change reaches _setVideoEncdeoParams. A bitrate of 0 there resets the
		// capture config and stops the video device instead of encoding.
		if((nGetWidth == capVideoCfgData.nWidth) && (nGetHeight == capVideoCfgData.nHeight) && 
				(nBitrate == capVideoCfgData.nBitRate))
		{
			LOG.error("setVideoCaptureConfig,Config don't change");
		}else
		{
			_setVideoEncdeoParams(nGetWidth, nGetHeight, nBitrate);
		}
	}

	
	@Override
	public void setVideoModuleConfig(String jsonConfig)
	{
		try {
			
			// The parser's returned map tells which keys the JSON contained; monitor orientation
			// is pushed to the module only when that key was present. Parse errors are printed and
			// otherwise ignored.
			if(mVideoUIModuleConfig.parsonJsonVideoConfigData(jsonConfig).containsKey("bIsMonitorOriention"))
			{
				mMultiVideoModule.setMonitorOriention(mVideoUIModuleConfig.isMonitorOriention());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}	
	
	
	// 视频暂停或者恢复
	@Override
	public void videoInputDevice(boolean bmute)
	{
		// true stops video device 1 and false requests it again; no local state is changed here.
		if(bmute)
			mTbConfMgr.MediaStopVideo(1);
		else
			mTbConfMgr.MediaReqVideo(1);	
	}

	
	@Override
	public boolean isVideoInputDevice()
	{
		// Reports true when the self user's USB video is not enabled.
		return !mTbConfMgr.ConfGetSelfUserInfo().IsVideoEnabled_USB();
	}
	
	@Override
	public void switchCamera()
	{
		mMultiVideoModule.switchCamera();
	}
	
	@Override
	public int bindLocalVideoView(ViewGroup parent)
	{
		// This and the following bind, play, scale and pause methods only delegate, returning
		// MultiVideoModule's code unchanged.
		return mMultiVideoModule.bindLocalVideoView(parent);
	}

	@Override
	public int unbindLocalVideoView()
	{
		return mMultiVideoModule.unbindLocalVideoView();
	}

	@Override
	public int bindVideoView(short uid ,int channelID, ViewGroup parent)
	{
		return mMultiVideoModule.bindVideoView(uid, channelID, parent);
	}
	
	@Override
	public int unbindVideoView(short uid ,int channelID)
	{
	    return mMultiVideoModule.unbindVideoView(uid, channelID);
	}
	
	
	@Override
	public int playVideo(short uid ,int channelID)
	{
	    return mMultiVideoModule.playVideo(uid, channelID);
	}
		
	@Override
	public int stopVideo(short uid ,int channelID)
	{
		return mMultiVideoModule.stopVideo(uid, channelID);
	}
	
	
	@Override
	public int setScaleType(short uid ,int channelID,int scaleType)
	{
        return mMultiVideoModule.setScaleType(uid, channelID, scaleType);
	}
	
	
	@Override
	public int resumeVideo(short uid ,int channelID)
	{
        return mMultiVideoModule.resumeVideo(uid, channelID);
	}
	
	@Override
	public int pauseVideo(short uid,int channelID)
	{	
        return mMultiVideoModule.pauseVideo(uid, channelID);
	}

	 

	@Override
	public void setVideoSplitMode(int mode)
	{
		mTbConfMgr.ConfMobileSetVideoSplitMode(mode);
	}

	
	@Override
	public boolean TbConfMobileMediaEv_OnRecvSubVideoResult(short uid, int nChannelId,byte devtype,int result)
	{
		// This result is handled here only without multi-video support; otherwise false is
		// returned and nothing is forwarded.
		if(mVideoUIModuleConfig.isSupportMuiltVideos())
		{
			return false;
		}
		
		mMultiVideoModule.TbConfMobileMediaEv_OnRecvSubVideoResult(uid, nChannelId, devtype, result);
		return true;
	}

	
	@Override
	public boolean TbConfMobileMediaEv_OnVideoSend(short uid,int nChannelId,boolean bsend)
	{
		mMultiVideoModule.TbConfMobileMediaEv_OnVideoSend(uid, nChannelId, bsend);
		// Sending passes (0, 1024) and stopping passes (1024, 0); OnHostVideoPollStatus uses the
		// opposite pairing for poll on and off.
		if(bsend)
			mVideoUIModuleConfig.modifySelfConfOperation(0L, 1024L);
		else
			mVideoUIModuleConfig.modifySelfConfOperation(1024L, 0L);
		
		return true;
	}

	@Override
	public boolean TbConfSink_OnMyVideoReqRejectByHost(byte byDevType, int nChannelId,int nCapacity)
	{
		if(mITBUIVideoDelegate != null)
		{
			mITBUIVideoDelegate.TBUIVideoDelegate_ShowMessage(4, null);
		}
		return true;
	}
	
	@Override
	public boolean TbConfMobileMediaEv_OnHostVideoPollStatus(boolean bVideoPoll)
	{
		
		if(bVideoPoll)
		{
			mVideoUIModuleConfig.modifySelfConfOperation(1024L, 0L);
		}else
		{
			mVideoUIModuleConfig.modifySelfConfOperation(0L, 1024L);
		}
		
		return true;
	}

	@Override
	public boolean TbConfMobileMediaEv_OnCheckDownBitrateChange(int bitrate, String param, int screenMode)
	{
		// The warning threshold is 40 in screen mode 4 and 50 otherwise. Example: bitrate 45 shows
		// message 1 in mode 2 but not in mode 4. The bitrate listener is told in every case.
		if((4 == screenMode && bitrate < 40) ||
			(4 != screenMode && bitrate < 50))
		{
			if(mITBUIVideoDelegate != null)
			{
				mITBUIVideoDelegate.TBUIVideoDelegate_ShowMessage(1, null);
			}
		}

		if(muiVideoBitrateListener != null)
		{
			muiVideoBitrateListener.UIVideoBitrate_OnCheckDownBitrateCurrentBitrate(bitrate, param,screenMode);
		}
		return true;
	}

	@Override
	public boolean TbConfMobileMediaEv_OnCheckUpBitrateChange(int bitrate, int width, int height)
	{
		// The new uplink size and bitrate are applied to the encoder before the listener hears of
		// them; this handler returns false, unlike most others.
		_setVideoEncdeoParams(width, height, bitrate);

		if(muiVideoBitrateListener != null)
		{
			muiVideoBitrateListener.UIVideoBitrate_OnCheckUpBitrateChangeBitrate(bitrate, width, height);
		}
		return false;
	}

	


	@Override
	public boolean OnUserVideoNameChanged(CTBUserEx user, int nChannelId)
	{
		if(mITBUIVideoDelegate != null)
		{
			mITBUIVideoDelegate.TBUIVideoDelegate_UserVideoNameChanged(user, nChannelId);
		}
		
		return true;
	}

	@Override
	public void IMultiVideoModuleSink_OnCameraOpenEnabled(boolean bEnable)
	{
		// The bitrate listener is informed even when no delegate is set; the delegate gets message
		// 3 when enabled and 5 otherwise.
		if(muiVideoBitrateListener != null)
		{
			muiVideoBitrateListener.UIVideoBitrate_OnCameraOpenEnabled(bEnable);
		}
		
		if(mITBUIVideoDelegate == null)
		{
			return ;
		}
		
		if(bEnable)
		{
			mITBUIVideoDelegate.TBUIVideoDelegate_ShowMessage(3, null);
		}else{
			mITBUIVideoDelegate.TBUIVideoDelegate_ShowMessage(5, null);
		}
	}

	@Override
	public void IMultiVideoModuleSink_OnCameraPreview(int width, int height)
	{
		if(muiVideoCameraListener != null)
		{
			muiVideoCameraListener.IUIVideoCamera_OnCameraPreview(width,height);
		}
	}
	

	@Override
	public void IMultiVideoModuleSink_OnCameraStopPreview()
	{
		if(muiVideoCameraListener != null)
		{
			muiVideoCameraListener.IUIVideoCamera_OnCameraStopPreview();
		}
	}

	/**
	 * Returns the render module, which is null after destroyRes.
	 */
	public IVideoRenderModuleKit getVideoRenderModuleKit()
	{
		return mVideoRenderModule;
	}
	

	
	/**
	 * Returns true when the config was unchanged or pushed to the encoder, and false for the -1
	 * and 0 cases, which never call MediaUpdateEncodeParam.
	 */
	private boolean _setVideoEncdeoParams(int nWidth, int nHeight, int nBitrate)
	{
		CapVideoConfigure pCapVideoConfig = TBUIVideoModel.getInstance().getVideoUIModuleConfig().getCapVideoConfig();
		LOG.debug("_setVideoEncdeoParams,bitrate = " + nBitrate + ",width = " + nWidth + ",height = " + nHeight);
		
		// Only size is stored here and the bitrate is reset to 512; the encoder itself is not
		// updated.
		if(-1 == nBitrate) //nBitrate=-1: only w,h take effect
		{
			pCapVideoConfig.nWidth = nWidth;
			pCapVideoConfig.nHeight = nHeight;
			pCapVideoConfig.nBitRate = 512;
			return false;
		}
		
		if(pCapVideoConfig.nWidth == nWidth && pCapVideoConfig.nHeight == nHeight && pCapVideoConfig.nBitRate == nBitrate)
		{
		   // Nothing changed, Direct return 
		   return true;
		}
		
        // Zero bitrate resets the capture config to 640x480 at 512 and stops video device 1
        // through videoInputDevice(true). The delegate gets message 2 when one is set.
        if(nBitrate == 0) 
        { //屏蔽不能上传视频数据
        	LOG.debug("_setVideoEncdeoParams, bitrate is so low,close camera");
        	pCapVideoConfig.nWidth = 640;
    		pCapVideoConfig.nHeight = 480;
    		pCapVideoConfig.nBitRate = 512;
    		videoInputDevice(true);
        	
        	if(mITBUIVideoDelegate != null)
        	{
        		mITBUIVideoDelegate.TBUIVideoDelegate_ShowMessage(2, null);
        	}
        	
        	return false;
        }
        
        pCapVideoConfig.nWidth = nWidth;
        pCapVideoConfig.nHeight = nHeight;
        pCapVideoConfig.nBitRate = nBitrate;
 
       // FPS, stream type, codec and rotation are taken unchanged from the stored capture config;
       // only width, height and bitrate come from the arguments.
       mTbConfMgr.MediaUpdateEncodeParam(1, pCapVideoConfig.nWidth, 
    		                             pCapVideoConfig.nHeight, 
    		                             pCapVideoConfig.nFPS, 
    		                             pCapVideoConfig.nBitRate, 
    		                             pCapVideoConfig.StreamType,
    		                             pCapVideoConfig.CodecType,
    		                             pCapVideoConfig.nSpinDegree);

		return true;
	}
}

/*
 * Routes video module events to the settings panel and the bitrate reporter. initModule registers
 * this object as the video module's camera and bitrate listener, and unInitModule removes both.
 * Camera preview start and stop enable or disable the panel's quality buttons. Turning the local
 * camera off triggers a bitrate report, and bitrate check callbacks pass to the report module
 * unchanged.
 */
package renmelio.sdk.impl.confcontrol;

import com.tb.conf.api.TBConfMgr;

import renmelio.base.ITBBaseModule;
import renmelio.core.confcontrol.ConfBitrateReportModule;
import renmelio.core.video.listener.IUIVideoBitrateListener;
import renmelio.core.video.listener.IUIVideoCameraListener;
import renmelio.sdk.impl.TBUIAntModuleKitImpl;
import renmelio.sdk.impl.TBUIVideoModuleKitImpl;
import renmelio.sdk.impl.confset.TBUIConfSetMainModuleKitImpl;

public class TBUIVideoInteraction implements ITBBaseModule,IUIVideoCameraListener,IUIVideoBitrateListener {
	
	private TBUIConfSetMainModuleKitImpl mconfSetMainModuleKitImpl = null;
	private TBUIVideoModuleKitImpl			mvideoModuleKitImpl = null;
	private TBUIAntModuleKitImpl				mantModuleKitImpl	= null;
	private ConfBitrateReportModule		mconfBitrateRportModule = null;
	
	private TBConfMgr 					mTBConfMgr = null;
	
	public TBUIVideoInteraction(
			TBConfMgr mtbConfMgr,
			TBUIVideoModuleKitImpl mvideoModuleKitImpl,
			TBUIConfSetMainModuleKitImpl mconfSetMainModuleKitImpl,
			TBUIAntModuleKitImpl mantModuleKitImpl,
			ConfBitrateReportModule mconfBitrateRportModule) {
		super();
		this.mTBConfMgr 								= mtbConfMgr;
		this.mconfSetMainModuleKitImpl 		= mconfSetMainModuleKitImpl;
		this.mvideoModuleKitImpl 					= mvideoModuleKitImpl;
		this.mantModuleKitImpl 						= mantModuleKitImpl;
		this.mconfBitrateRportModule			= mconfBitrateRportModule;
	}

	@Override
	public void createResource() {
		
	}
	

	
	@Override
	public void destroyResource() {
		
	}
	
	@Override
	public void initModule() {
		mvideoModuleKitImpl.setVideoCameraListener(this);
		mvideoModuleKitImpl.setBitrateListener(this);
	}

	@Override
	public void unInitModule() {
		mvideoModuleKitImpl.setVideoCameraListener(null);
		mvideoModuleKitImpl.setBitrateListener(null);
		mTBConfMgr = null;
	}
	
	@Override
	public void IUIVideoCamera_OnCameraPreview(int width, int height) {
		// The settings module stores the enabled state even if its buttons are not built yet, so a
		// preview that starts before the panel exists still takes effect later.
		if(mconfSetMainModuleKitImpl != null){
			mconfSetMainModuleKitImpl.setEnableVideoSet(true);
		}
	}

	@Override
	public void IUIVideoCamera_OnCameraStopPreview() {
		if(mconfSetMainModuleKitImpl != null){
			mconfSetMainModuleKitImpl.setEnableVideoSet(false);
		}
	}


	@Override
	public void UIVideoBitrate_OnCameraOpenEnabled(boolean isEnabled) {
		// Only disabling the camera sends a report to the server; enabling it sends nothing from
		// here.
		if(isEnabled == false){
			mconfBitrateRportModule.reportBitrateToServerChangeByLocalVideoOpenEnabled();
		}
	}

	@Override
	public boolean UIVideoBitrate_OnCheckDownBitrateCurrentBitrate(
			int currentBitrate, String physicName, int bufferSize) {
		// The report module receives the values exactly as given, and true is returned regardless
		// of its result; the up-bitrate callback below behaves the same way.
		mconfBitrateRportModule.UIVideoBitrate_OnCheckDownBitrateCurrentBitrate(currentBitrate, physicName, bufferSize);
		return true;
	}

	@Override
	public boolean UIVideoBitrate_OnCheckUpBitrateChangeBitrate(int bitrate,
			int width, int height) {
		mconfBitrateRportModule.UIVideoBitrate_OnCheckUpBitrateChangeBitrate(bitrate, width, height);
		return true;
	}
	
}

/*
 * Connects the conference-settings panel to the video module. After initModule registers this
 * object as the panel's callback, a quality choice made on the panel becomes a video capture
 * configuration.
 */
package renmelio.sdk.impl.confcontrol;

import com.tb.conf.api.TBConfMgr;

import renmelio.base.ITBBaseModule;
import renmelio.sdk.impl.TBUIVideoModuleKitImpl;
import renmelio.sdk.impl.confset.TBUIConfSetMainModuleKitImpl;

/*
 * 会议控制模块,会议设置部分 与其他模块依赖关系进行控制
 */
public class TBUIConfSetInteraction implements ITBBaseModule,TBUIConfSetMainModuleKitImpl.IConfSetCallback {

	private TBConfMgr 					mTBConfMgr = null;
	private TBUIVideoModuleKitImpl		mvideoModuleKitImpl = null;
	private TBUIConfSetMainModuleKitImpl mconfSetMainModuleKitImpl = null;
	
	public TBUIConfSetInteraction(
			TBConfMgr mtbConfMgr,
			TBUIConfSetMainModuleKitImpl mconfSetMainModuleKitImpl,
			TBUIVideoModuleKitImpl mvideoModuleKitImpl) {
		super();
		this.mTBConfMgr 								= mtbConfMgr;
		this.mvideoModuleKitImpl 					= mvideoModuleKitImpl;
		this.mconfSetMainModuleKitImpl 		= mconfSetMainModuleKitImpl;
		
	}

	@Override
	public void createResource() {
		
	}
	
	@Override
	public void destroyResource() {
		
	}
	
	@Override
	public void initModule() {
		mconfSetMainModuleKitImpl.setConfSetCallbackListener(this);
	}

	@Override
	public void unInitModule() {
		mconfSetMainModuleKitImpl.setConfSetCallbackListener(null);
		// Also drops the conference manager reference, so a later initModule call leaves it null.
		mTBConfMgr = null;
	}

	@Override
	public void IConfSetCallback_adjustVideoBitrate(int optionId) {
		if(mvideoModuleKitImpl != null){
			// Option ids 0, 1 and 2 (the low, middle and high radio buttons) map to
			// setVideoCaptureConfig(1, 3), (1, 4) and (1, 5). Any other id, or a null video
			// module, changes nothing.
			switch (optionId) {
			case 0:
				mvideoModuleKitImpl.setVideoCaptureConfig(1, 3);
				break;
			case 1:
				mvideoModuleKitImpl.setVideoCaptureConfig(1, 4);
				break;
			case 2:
				mvideoModuleKitImpl.setVideoCaptureConfig(1, 5);
				break;
				
			default:
				break;
			}
		}
		
	}
	
	
}

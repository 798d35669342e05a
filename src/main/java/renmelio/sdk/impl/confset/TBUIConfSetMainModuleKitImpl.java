/*
 * Builds and drives the in-meeting video settings controls: a quality radio group inflated from a
 * layout, and a follow-the-conference toggle. createItems must run before the view getters return
 * anything. It creates the views, applies the stored enabled state to the three quality buttons,
 * and wires the group to the registered IConfSetCallback and the toggle to the conference manager.
 * setEnableVideoSet stores the enabled state and applies it once the views exist. Presenter, host
 * and sync changes decide again whether the toggle may be used.
 */
package renmelio.sdk.impl.confset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.tb.conf.api.TBConfMgr;

import com.tb.confmodulelibs.R;

import renmelio.sdk.interfacekit.confset.ITBUIConfSetMainModuleKit;

/*
 * 视频设置模块,属于内部类,外部禁止访问.
 * 通过接口类进行调用.
 */
public final class TBUIConfSetMainModuleKitImpl implements ITBUIConfSetMainModuleKit {
	/*
	 * 上下文实例
	 */
	private Context mContext = null;
	
	/**
	 * Receives quality choices from the radio group; while it is null, selections are ignored.
	 */
	private IConfSetCallback mIConfSetMainCallback = null;
	
	/*
	 * 会议管理对象实例
	 */
	private TBConfMgr 	mtbConfMgr = null;
	/*
	 * 本地视频是否可以画质传送
	 */
	private boolean	mbLocalVideoEnabledSendBitrate = false;
	
	/**
	 * 会议内画质调节 低配画质
	 */
	public RadioButton	mrbBitrateSetLow = null;
	
	/**
	 * 会议内画质调节 中配画质
	 */
	public RadioButton	mrbBitrateSetMid = null;
	
	/**
	 * 会议内画质调节 高配画质
	 */
	public RadioButton	mrbBitrateSetHigh = null;
	
	/**
	 * 会议内画质调节 画质群组
	 */
	public	RadioGroup 	mrgVideoBitrate = null;
	
	/**
	 * 本地画质切换View
	 */
	private ViewGroup				mViewLocalQuality = null;
	
	/**
	 * 跟随会议切换View
	 */
	private ToggleButton		mViewConfSync = null;
	
	/*
	 * 构造函数
	 * @param context,上下文实例
	 * @param tbConfMgr,会议管理器实例
	 */
	public TBUIConfSetMainModuleKitImpl(Context context,TBConfMgr tbConfMgr){
		//参数赋值
		mtbConfMgr = tbConfMgr;
		mContext = context;
	}

	@Override
	public View getLocalVideoQualityChangeView() {
		// Null until createItems has run, and null again after destroyRes(true); the sync getter
		// below follows the same rule.
		if(mViewLocalQuality != null){
			return mViewLocalQuality;
		}
		return null;
	}
	
	@Override
	public View getConfSyncChangeView() {
		if(mViewConfSync != null){
			return mViewConfSync;
		}
		
		return null;
	}

	@Override
	public void createItems() {
		//获取布局填充器实例
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//获取本地画质切换布局
		mViewLocalQuality = (ViewGroup)inflater.inflate(R.layout.tb_local_video_quality_switch_container, 
				null, 
				false);
		
		// The toggle is built in code with every text cleared, so only its background drawable
		// shows its state.
		mViewConfSync = new ToggleButton(mContext);
		mViewConfSync.setBackgroundResource(R.drawable.tb_com_camera_sl_switch);
		mViewConfSync.setText("");
		mViewConfSync.setTextOff("");
		mViewConfSync.setTextOn("");
		
		
		//获取本地画质调节group
		mrgVideoBitrate = (RadioGroup)mViewLocalQuality.findViewById(R.id.conf_set_rg_video_byte);
		
		//获取低配画质
		mrbBitrateSetLow = (RadioButton)mViewLocalQuality.findViewById(R.id.conf_set_rb_low);
		
		//获取中配画质
		mrbBitrateSetMid = (RadioButton)mViewLocalQuality.findViewById(R.id.conf_set_rb_middle);
				
		//获取高配画质
		mrbBitrateSetHigh = (RadioButton)mViewLocalQuality.findViewById(R.id.conf_set_rb_high);
		
		// Applies a state that setEnableVideoSet stored before the views existed; the buttons
		// start disabled until setEnableVideoSet(true) is called.
		if(mbLocalVideoEnabledSendBitrate == true){
			mrbBitrateSetLow.setEnabled(true);
			mrbBitrateSetMid.setEnabled(true);
			mrbBitrateSetHigh.setEnabled(true);
		}else{
			mrbBitrateSetLow.setEnabled(false);
			mrbBitrateSetMid.setEnabled(false);
			mrbBitrateSetHigh.setEnabled(false);
		}
		
		
		mrgVideoBitrate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int purity) {
				if(mIConfSetMainCallback != null){
					// Maps the checked button id to option 0, 1 or 2; an id that matches none of
					// them, such as -1 when the group is cleared, sends nothing.
					if(purity == R.id.conf_set_rb_low){
						mIConfSetMainCallback.IConfSetCallback_adjustVideoBitrate(0);
					}else if(purity == R.id.conf_set_rb_middle){
						mIConfSetMainCallback.IConfSetCallback_adjustVideoBitrate(1);
					}else if(purity == R.id.conf_set_rb_high){
						mIConfSetMainCallback.IConfSetCallback_adjustVideoBitrate(2);
					}
				}
				
				
			}
			
		});
		
		// Sets the initial checked state before the change listener is attached, so loading the
		// manager's stored value does not call ConfSetFollowConference back.
		initSyncButtonState();
		
		mViewConfSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()	{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each toggle change writes the new follow state straight to the conference
				// manager.
				mtbConfMgr.ConfSetFollowConference(isChecked);
			}
			
		});
	}

	public void destroyRes(boolean isTotal) {
		mIConfSetMainCallback = null;
		// A partial destroy only drops the callback and keeps the views, context and manager; a
		// total destroy releases all of them.
		if(isTotal){
			mrbBitrateSetLow = null;
			mrbBitrateSetMid = null;
			mrbBitrateSetHigh = null;
			mrgVideoBitrate = null;
			mViewLocalQuality = null;
			
			mViewConfSync = null;
			//上下文实例
			mContext = null;
			
			//会议管理对象实例
			mtbConfMgr = null;
		}
	}

	public void initModule() {

	}

	public void unInitModule() {
		// Resets the flag so the next createItems builds the quality buttons disabled; buttons
		// that already exist keep their current state.
		mbLocalVideoEnabledSendBitrate = false;
	}
	
	public void initSyncButtonState(){
		// Must run after createItems, because the toggle is used here without a null check.
		if(mtbConfMgr.ConfGetFollowConference() == true){
			mViewConfSync.setChecked(true);
		}else{
			mViewConfSync.setChecked(false);
		}
	}

	public void setEnableVideoSet(boolean enable){
		mbLocalVideoEnabledSendBitrate = enable;
		// Without built views only the flag is kept, and createItems applies it later.
		if(mrgVideoBitrate != null){
			if(mbLocalVideoEnabledSendBitrate == true){
				mrbBitrateSetLow.setEnabled(true);
				mrbBitrateSetMid.setEnabled(true);
				mrbBitrateSetHigh.setEnabled(true);
			}else{
				mrbBitrateSetLow.setEnabled(false);
				mrbBitrateSetMid.setEnabled(false);
				mrbBitrateSetHigh.setEnabled(false);
			}
		}
	}
	
	public void onPresenterModified() {
		_modifyConfToggleSynchr();
	}
	
	public void onHostModified(){
		_modifyConfToggleSynchr();
	}

	public void onConfSynchrChanged() {
		_modifyConfToggleSynchr();
	}
	
	private void _modifyConfToggleSynchr(){
		if(mViewConfSync != null){
			// The toggle is enabled only when the local user is not the presenter and either
			// conference sync is off or the user is host. For example, a host who is not presenter
			// can always use it, while a presenter never can.
			if(mtbConfMgr.ConfIsSelfPresenter() == false && (mtbConfMgr.ConfGetConfSynchr() == false  || mtbConfMgr.ConfIsSelfHost() == true)){
				mViewConfSync.setEnabled(true);	
			}else{
				mViewConfSync.setEnabled(false);	
			}
		}
	}
	

	/**
	 * Implemented by the conference-settings interaction, which turns an option id into a capture
	 * setting.
	 */
	public interface IConfSetCallback{
		public void IConfSetCallback_adjustVideoBitrate(int optionId);
	}
	
	/**
	 * Only one callback is held; a new registration replaces the old one, and null unregisters.
	 */
	public void setConfSetCallbackListener(IConfSetCallback callback){
		mIConfSetMainCallback = callback;
	}
}

/*
 * Exposes a conference UI SDK through a shared instance: initTBUISDK sets up the image loader and
 * the core RENMELIO engine, createModule turns a JSON command line into module settings and starts
 * the conference UI module, and destroyModule tears it down so createModule can run again.
 * joinConf and createConf check their JSON requests and pass the raw string to
 * ConfWithDataActivity through an Intent rather than calling the engine directly. setOption copies
 * display options into the shared TBConfOptionConfig singleton. Every JSON entry point goes
 * through _parsonJson, which keeps a fixed set of keys as strings.
 */
package com.dorraria.export;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.dorraria.activity.ConfWithDataActivity;
import com.dorraria.base.TBConfOptionConfig;
import com.dorraria.joinconf.TBConfManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import renmelio.base.utils.TBTypeUtils;
import renmelio.sdk.RENMELIO;
import renmelio.sdk.interfacekit.TBUIConfMacro;

public class TBConfUISDK {

	/**
	 * Created eagerly when the class loads; the constructor is still public, so other instances
	 * can exist, but they do not share mbSDKModuleHasInit or the listener with this one.
	 */
	private static TBConfUISDK mInstance = new TBConfUISDK();

	public static TBConfUISDK getInstance() {
		return mInstance;
	}

	/**
	 * Stops createModule from setting up twice; it is set before parsing, cleared again if parsing
	 * fails, and cleared by a successful destroyModule.
	 */
	private boolean mbSDKModuleHasInit = false;

	/**
	 * Last JSON command line built by createModule and passed to initModule; destroyModule does
	 * not clear it.
	 */
	private String mszCmdLineInit = "";
	private TBConfUISDKListener iTBConfUISDKListener = null;

	public TBConfUISDK() {
	}

	public String getVersion() {
		return "1.0.0.0";
	}

	/**
	 * The image loader is configured before the core SDK starts. The result is whatever RENMELIO.init
	 * returns.
	 */
	public int initTBUISDK(Context context,String szJson) {
		/*UNIVERSALIMAGELOADER.
		UniversalImageLoader的配置*/
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration
			.Builder(context)
			.threadPriority(Thread.NORM_PRIORITY - 2)//设置加载线程的优先级
			.denyCacheImageMultipleSizesInMemory()//拒绝把多种尺寸的图片缓存在内存中
			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			//设置图片下载和显示的工作队列排序
			.build();

			// ImageLoader is a process-wide singleton, so this configuration applies to every
			// image load in the app; with LIFO ordering the most recently queued image task is
			// served first.
			ImageLoader.getInstance().init(configuration);

		return RENMELIO.getInstance().init(context, szJson);
	}


	/**
	 * Returns ERETURNCODE_OK on the first successful setup, ERETURNCODE_PARMS_INVALID when
	 * szCmdLineInit is not valid JSON, and ERETURNCODE_STATUS_ERROR when a module is already set
	 * up, in which case nothing is parsed.
	 */
	public int createModule(String szCmdLineInit) {
		int nRet = TBUIConfMacro.ERETURNCODE_STATUS_ERROR;
		if (!mbSDKModuleHasInit) {
			// Set before parsing so that a second call is refused; the JSONException path below
			// clears it again.
			mbSDKModuleHasInit = true;
			// {"sitename":"...",  "hasHost":true,
			// "sdk_video_version":3}
			String szAttendeeConfSiteName = "mobile.conf.example";
			boolean bHasHost = true;
			int nSDKVideoVersion = TBUIConfMacro.ESDK_VIDEO_VERSION_3; // default is 3.
			try {
				Map<String, String> mapJson = _parsonJson(szCmdLineInit);

				if (mapJson.containsKey("sitename")) {
					szAttendeeConfSiteName = mapJson.get("sitename");
				}
				if (mapJson.containsKey("hasHost")) {
					// _parsonJson already stored this value as "true" or "false"; Boolean.valueOf
					// gives false for anything other than "true".
					bHasHost = Boolean.valueOf(mapJson.get("hasHost"));
				}

				if (mapJson.containsKey("sdk_video_version")) {
					String szSDKVideoVersion = mapJson.get("sdk_video_version");
					try {
						// A non-numeric value is printed and leaves the default in place, so "abc"
						// keeps ESDK_VIDEO_VERSION_3.
						nSDKVideoVersion = Integer.parseInt(szSDKVideoVersion);
					}
					catch (NumberFormatException e) {
						e.printStackTrace();
					}

				}

			}
			catch (JSONException e) {
				e.printStackTrace();
				// Nothing was built, so a later call may try again.
				mbSDKModuleHasInit = false;
				return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
			}

			final int nSDKCreateCapacity = 1471;

			// Only sitename, hasHost and sdk_video_version from szCmdLineInit reach this JSON,
			// together with the fixed capacity; any other key in the input has no effect here.
			mszCmdLineInit = TBConfManager.toJsonForConfCmdLineInit(
				szAttendeeConfSiteName,
				bHasHost, 
				nSDKCreateCapacity,
				nSDKVideoVersion);
			RENMELIO.getInstance().getConfUIModuleKit().initModule(mszCmdLineInit);
			nRet = TBUIConfMacro.ERETURNCODE_OK;
			return nRet;
		}
		return nRet;

	}


	/**
	 * 必须调用这个函数，退出SDK
	 * 
	 * @return 0 表示成功
	 */
	public int destroyModule() {
		// The flag is cleared only when unInitModule reports OK, so after a failed teardown
		// createModule keeps refusing new setups.
		int nRet = RENMELIO.getInstance().getConfUIModuleKit().unInitModule();
		if (nRet == TBUIConfMacro.ERETURNCODE_OK) {
			mbSDKModuleHasInit = false;
		}
		return nRet;
	}

	/**
	 * 
	 * @param szJoinConf JSON:
	 * meetingId, displayname, meetingPassword (必须填),
	 * username (userType为0时可以不填),
	 * userType 用户类型(0普通用户 1 管理员)
	 * userPwd 用户密码 (若userType不为0 则必须填userPwd)
	 * 
	 * 
	 * @return 0 成功, 2 参数错误
	 */
	public int joinConf(Context context,String szJoinConf) {
		// Starts as invalid so the JSONException path falls through to the invalid return; only a
		// completed activity launch sets OK.
		int nAttendeeRet = TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
		try {
			Map<String, String> mapJson = _parsonJson(szJoinConf);
			
			// Username stays required when userType is missing; it becomes optional only when
			// userType parses to 0.
			boolean bRequireUserName = true;
		
			if (mapJson.containsKey("userType")) {
				String szUserType = "";
				szUserType = mapJson.get("userType");
				int  nUserType = 0;
				try {
					nUserType = Integer.parseInt(szUserType);
				}
				catch (NumberFormatException e) {
					// A non-numeric userType such as "admin" becomes 0, which drops the username
					// requirement and skips the userPwd check.
					nUserType = 0;
				}
				if (nUserType == 0) {
					bRequireUserName = false;
				}
				else {
					// Any nonzero userType, not only 1, needs a non-empty userPwd.
					String szPwd = mapJson.get("userPwd");
					if (TextUtils.isEmpty(szPwd)) {
						return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
					}
				}
			}
			
			if (bRequireUserName) {
				String szUserName = mapJson.get("username");
				if (TextUtils.isEmpty(szUserName)) {
					return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
				}
			}
	
			String szMeetingId = mapJson.get("meetingId");
			if (TextUtils.isEmpty(szMeetingId)) {
				return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
			}
			String displayName = mapJson.get("displayname");
			if (TextUtils.isEmpty(displayName)) {
				return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
			}
	
			String meetingPwd = mapJson.get("meetingPassword");
			if (TextUtils.isEmpty(meetingPwd)) {
				return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
			}

			
			// The activity gets the raw request under "joinConf", so keys that _parsonJson dropped
			// are still in what it receives.
			Intent intent = new Intent(context,ConfWithDataActivity.class);
			Bundle bd = new Bundle();
			bd.putString("joinConf", szJoinConf);
			intent.putExtras(bd);
			context.startActivity(intent);
			nAttendeeRet = TBUIConfMacro.ERETURNCODE_OK;

		}
		catch (JSONException e) {

			e.printStackTrace();
			Log.e("TBConfUISDK", "joinConf:" + e.getLocalizedMessage());
		}
		
		// Reduces the outcome to two codes: OK after the activity launch, PARMS_INVALID in every
		// other case.
		if (nAttendeeRet != TBUIConfMacro.ERETURNCODE_OK) {
			return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
		}
		else {
			return TBUIConfMacro.ERETURNCODE_OK;
		}
	}

	/**
	 * Passes back the module kit's leaveConf result unchanged; no local state is touched.
	 */
	public int leaveConf(boolean bConfClose) {

		return RENMELIO.getInstance().getConfUIModuleKit().leaveConf(bConfClose);


	}

	/**
	 * Unlike joinConf, username is required for every userType and meetingId is not checked;
	 * returns OK once the activity is started and PARMS_INVALID on bad JSON or a missing field.
	 */
	public int createConf(Context context,String szCreateConf) {
		try {
			Map<String, String> mapJson = _parsonJson(szCreateConf);

			String userName = "";
			String nickName = "";
			String meetingPwd = "";
			String userpwd = "";

			int nUserType = 0;
			
			if (mapJson.containsKey("userType")) {
				String szUserType = mapJson.get("userType");

				// Converted with TBTypeUtils.stringToInteger, passing 0 as the second argument.
				nUserType = TBTypeUtils.stringToInteger(szUserType, 0);

				//主持人创会,如果为1必须要填userPwd
				if (1 == nUserType) {
					// Only userType 1 needs userPwd here; for other types userpwd stays "" and is
					// still put into the bundle.
					userpwd = mapJson.get("userPwd");
					if (TextUtils.isEmpty(userpwd)) {
						return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
					}
				}
			}
		
					
			if (mapJson.containsKey("username")) {
				userName = mapJson.get("username");
			}
			if (TextUtils.isEmpty(userName)) {
				return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
			}
			
			if (mapJson.containsKey("displayname")) {
				nickName = mapJson.get("displayname");
			}
			if (TextUtils.isEmpty(nickName)) {
				return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
			}

			if (mapJson.containsKey("meetingPassword")) {
				meetingPwd = mapJson.get("meetingPassword");
			}
			if (TextUtils.isEmpty(meetingPwd)) {
				return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
			}
			
			// Besides the raw request, the checked displayname, userPwd and parsed userType go in
			// separate extras, so {"userType":"1",...} yields the int extra userType 1.
			Intent intent = new Intent(context,ConfWithDataActivity.class);
			Bundle bd = new Bundle();
			bd.putString("createConf", szCreateConf);
			bd.putString("displayName", nickName);
			bd.putString("userPwd", userpwd);
			bd.putInt("userType", nUserType);

			intent.putExtras(bd);
			context.startActivity(intent);
			
		}
		catch (JSONException e) {
			e.printStackTrace();
			Log.e("TBConfUISDK", "createConf:" + e.getLocalizedMessage());
			return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
		}
		return TBUIConfMacro.ERETURNCODE_OK;
	}

	/**
	 * @param json_option_cmd
	 * 显示   邀请对话框                    
	 * showInvitedView         
	 * 会议开始时间            
	 * meetingStartTime        
	 * 会议持续时间                                             
	 * meetingDuration         
	 * 主持人姓名     
	 * hostDisplayname         
	 * 会议密码                                     
	 * meetingPassword         
	 *               
	 * @return 0
	 */
	public int setOption(String json_option_cmd) {
		// Parsing finishes before any option is written, so malformed JSON leaves every
		// TBConfOptionConfig field unchanged; the method returns ERETURNCODE_OK in either case.
		try {
			Map<String, String> mapJson = _parsonJson(json_option_cmd);

			// Keys absent from the JSON keep their earlier values, so options build up across
			// calls.
			if (mapJson.containsKey("showInvitedView")) {
				TBConfOptionConfig.getInstance().mbShowInviteView = Boolean
					.valueOf(mapJson.get("showInvitedView"));
			}
			if (mapJson.containsKey("meetingStartTime")) {
				TBConfOptionConfig.getInstance().mStrMeetingStarttime = mapJson
					.get("meetingStartTime");
			}
			if (mapJson.containsKey("meetingDuration")) {
				TBConfOptionConfig.getInstance().mStrMeetingDuration = mapJson
					.get("meetingDuration");
			}

			if (mapJson.containsKey("hostDisplayname")) {
				TBConfOptionConfig.getInstance().mStrMeetingHostDisplayname = mapJson
					.get("hostDisplayname");
			}

			if (mapJson.containsKey("meetingPassword")) {
				TBConfOptionConfig.getInstance().mStrMeetingPwd = mapJson
					.get("meetingPassword");
			}

		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return TBUIConfMacro.ERETURNCODE_OK;

	}

	public void setConfUISDKListener(TBConfUISDKListener listener) {
		// Holds one listener; a later call replaces it, and passing null clears it.
		iTBConfUISDKListener = listener;
	}

	public TBConfUISDKListener getConfKitListener() {
		return iTBConfUISDKListener;
	}

	/**
	 * 把已知的键从JSON复制到字符串表中, 未知的键只记录日志
	 */
	private Map<String, String> _parsonJson(String json) throws JSONException {
		Log.d("TBConfUISDK", "_parsonJson");
		// Only the keys listed below are copied, each as a string; a JSONException from the
		// constructor or from a getter propagates to the caller.
		Map<String, String> mapJson = new HashMap<String, String>();
		JSONObject jsonObj = new JSONObject(json);
		for (Iterator<?> iterator = jsonObj.keys(); iterator.hasNext();) {
			String key = (String) iterator.next();
			if (key.equals("meetingId")) {
				mapJson.put("meetingId", jsonObj.getString(key));
			}
			else if (key.equals("displayname")) {
				mapJson.put("displayname", jsonObj.getString(key));
			}
			else if (key.equals("username")) {
				mapJson.put("username", jsonObj.getString(key));
			}
			else if (key.equals("meetingPassword")) {
				mapJson.put("meetingPassword", jsonObj.getString(key));
			}
			else if (key.equals("meetingHostPwd")) {
				mapJson.put("meetingHostPwd", jsonObj.getString(key));
			}
			else if (key.equals("meetingTopic")) {
				mapJson.put("meetingTopic", jsonObj.getString(key));
			}
			else if (key.equals("sitename")) {
				mapJson.put("sitename", jsonObj.getString(key));
			}
			else if (key.equals("sdk_video_version")) {
				mapJson.put("sdk_video_version", jsonObj.getString(key));
			}
			else if (key.equals("userType")) {
				mapJson.put("userType", jsonObj.getString(key));
			}
			else if (key.equals("headPortrait")) {
				mapJson.put("headPortrait", jsonObj.getString(key));
			}
			else if (key.equals("autoAdjustVideoBitrate")) {
				mapJson.put("autoAdjustVideoBitrate", jsonObj.getString(key));
			}
			else if (key.equals("showDisplayname")) {
				mapJson.put("showDisplayname", jsonObj.getString(key));
			}
			else if (key.equals("hasHost")) {
				// hasHost and showInvitedView are read with getBoolean and stored as "true" or
				// "false", which callers turn back into booleans with Boolean.valueOf.
				mapJson.put("hasHost", "" + jsonObj.getBoolean(key));
			}
			else if (key.equals("userPwd")) {
				mapJson.put("userPwd", "" + jsonObj.getString(key));
			}
			else if (key.equals("showInvitedView")) {
				mapJson.put("showInvitedView", "" + jsonObj.getBoolean(key));
			}
			else if (key.equals("hostDisplayname")) {
				mapJson.put("hostDisplayname", "" + jsonObj.getString(key));
			}
			else if (key.equals("meetingDuration")) {
				mapJson.put("meetingDuration", "" + jsonObj.getString(key));
			}
			else if (key.equals("meetingStartTime")) {
				mapJson.put("meetingStartTime", jsonObj.getString(key));
			}
			else {
				// Unknown keys are logged and dropped, so the checks in createModule, joinConf and
				// setOption never see them.
				Log.d("TBConfUISDK", "key1:" + key);
			}

		}

		return mapJson;
	}
}

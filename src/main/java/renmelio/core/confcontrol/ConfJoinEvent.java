/*
 * Drives a client through creating or joining a conference. JSON input is parsed and checked into
 * one shared TbJoinConfInfo record. A web-service call then creates the meeting or fetches join
 * data, and the returned command line is passed to TBConfMgr to enter the conference itself.
 * Progress lives in the single int mnJoinConfStatus, which each public step checks and advances
 * and which the web callbacks update. The expected order is initConf, optionally initConfData,
 * dealWithJsonData, createOrJoinConfWebService, then joinConfByService after the join callback has
 * reported success; cancelAll, leaveConf and reJoinConf branch off by status.
 */
package renmelio.core.confcontrol;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.loopj.android.http.Base64;
import com.tb.conf.api.TBConfMgr;
import com.tb.webservice.api.AsyncBaseCallWS;
import com.tb.webservice.api.ITbWebListener;
import com.tb.webservice.base.BaseResultDTO;
import com.tb.webservice.struct.conf.CreateConfInfo;
import com.tb.webservice.struct.conf.CreateConfReturnDTO;
import com.tb.webservice.struct.conf.JoinConfDTO;
import com.tb.webservice.struct.conf.JoinConfReturnDTO;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renmelio.base.utils.TBTypeUtils;
import renmelio.struct.confcontrl.TbJoinConfInfo;

public class ConfJoinEvent {

	/**
	 * Handle of the pending create request, kept so that a new create or
	 * cancelCreateConfWebService can cancel it.
	 */
	private AsyncBaseCallWS<CreateConfInfo> mtaskCreateConf = null;
	/**
	 * Handle of the pending join or forced-join request; each new request replaces it, so
	 * cancelling always targets the latest one.
	 */
	private AsyncBaseCallWS<JoinConfDTO> mtaskJoinConf = null;
	
	
	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * created this object, and the heartbeat runs on that thread.
	 */
	private Handler mHandlerHeartbeat = new Handler();
	
	// 会议心跳，每次执行后重新投递自身
	private Runnable mrunableHeartbeat = new Runnable() {
		// The null check lets an already queued run pass harmlessly after destroyRes. The repost
		// uses a 10 ms delay, so ConfHeartbeat keeps firing until stopHeartbeat removes the
		// runnable.
		public void run() {
            if (mTbConfMgr != null) {
                mTbConfMgr.ConfHeartbeat();
            }
			mHandlerHeartbeat.postDelayed(mrunableHeartbeat, 10l);
		}
	};
	
	/**
	 * Current step of the create/join flow, one of the EnmuJoinConfStatus values. It is public, so
	 * other classes can read or overwrite it.
	 */
	public int mnJoinConfStatus = EnmuJoinConfStatus.jcs_init;
	
	private ConfApi mconfApi = null;
	private TBConfMgr mTbConfMgr = null;
	
	
	private IWebConfListener mWebConfListener = null;
	
	/**
	 * Shared record filled by initConfData, parseJsonConfData, parseXml and the web callbacks,
	 * then read to build requests and the native join. It is created by initConf, so every method
	 * that touches it needs initConf to have run first.
	 */
	private TbJoinConfInfo mjoinConfInfo = null;
    
    private Logger LOG = LoggerFactory.getLogger(ConfJoinEvent.class);
	
	public ConfJoinEvent(ConfApi confapi){
		mconfApi = confapi;
		
	}
	
	/**
	 * Takes the TBConfMgr from the owning ConfApi and calls ConfInit before ConfMobileInit. It
	 * then replaces the join record with a fresh one, discarding earlier input, and always returns
	 * 0.
	 */
	public int initConf(boolean hasHost,final String strLogPath, int logLevel){
		
		int nRet = 0;

		mTbConfMgr = mconfApi.getTbConfMgr();
		
	    mTbConfMgr.ConfInit(strLogPath);
	    mTbConfMgr.ConfMobileInit(false, logLevel, hasHost);
		
		mjoinConfInfo = new TbJoinConfInfo();
		return nRet;
	}
	
	/**
	 * The heartbeat is stopped before mTbConfMgr is dropped. After this call initConf must run
	 * again before any join; the ConfApi that owns this event stays, so it can.
	 */
	public void destroyRes() {
		stopHeartbeat();
		mTbConfMgr = null;
		mjoinConfInfo = null;
	}
	
	/**
	 * Cancels whatever step is running, then forces the status back to jcs_init so the
	 * jcs_cancel_all guard left by cancelAll does not block the next join. It clears the meeting
	 * and user fields but keeps the site fields, userPwd and extra parameters.
	 */
	public void unInitMoudle(){
		
		cancelAll();
		mWebConfListener = null;
		mnJoinConfStatus = EnmuJoinConfStatus.jcs_init;
		
		mjoinConfInfo.meetingId = null;
		mjoinConfInfo.userSequenceId = null;
		mjoinConfInfo.cmdLineJson = null;
		
		mjoinConfInfo.userDisplayName = null;
		mjoinConfInfo.meetingPassword = null;
		mjoinConfInfo.userName = null;
		mjoinConfInfo.meetingTopic = null;
		mjoinConfInfo.userType = 0;

	}
	/**
	 * The sink listener is detached first, and only then is the native conference terminated.
	 */
	public void shutdown(){

		mTbConfMgr.setOnConfSinkListener(null);  
		mTbConfMgr.ConfTerm();
	}
	
	
	/**
	 * Returns parseJsonConfData's code, or 1 when the JSON is malformed or a value has the wrong
	 * type. Only a 0 result moves the status, to jcs_pre_join_web_conf (6) or jcs_pre_create_conf
	 * (1), which createOrJoinConfWebService requires.
	 */
	public int dealWithJsonData(String json_data_join,boolean bJoin){
		int  nConfValue = 0;
		try {
			nConfValue = parseJsonConfData(json_data_join,bJoin);
			if(nConfValue == 0){
				if(bJoin)
					mnJoinConfStatus = EnmuJoinConfStatus.jcs_pre_join_web_conf;
				else
					mnJoinConfStatus = EnmuJoinConfStatus.jcs_pre_create_conf;
			}
		} catch (JSONException e) {
			LOG.error("dealWithJsonData, parse json fail");
			e.printStackTrace();
			nConfValue = 1;
		}
		return nConfValue;
	}
	
	/**
	 * Each call posts another self-reposting chain. The removeCallbacks in stopHeartbeat drops
	 * every pending post of this runnable, so one stop ends all chains.
	 */
	public void startHeartbeat(){
		mHandlerHeartbeat.post(mrunableHeartbeat);
	}
	
	public void stopHeartbeat(){
		mHandlerHeartbeat.removeCallbacks(mrunableHeartbeat);
	}
	
	/**
	 * Site credentials are set here rather than from JSON, although a sitename key in the JSON
	 * later overwrites siteName.
	 */
	public void initConfData(final String siteKey,final String sitePwd,
			final String siteName){

		mjoinConfInfo.siteKey = siteKey;
		mjoinConfInfo.sitePwd = sitePwd;
		mjoinConfInfo.siteName = siteName;

	}

	
	/**
	 * 
	 * @param jsonString  传进来的json数据
	 * @param bJoin  true为加入会议，false为创建会议
	 * */
	public int parseJsonConfData(final String jsonString,boolean bJoin) throws JSONException {
		
		LOG.debug("parseJsonConfData:"+jsonString);
		
		JSONObject jsonObj = new JSONObject(jsonString);
		// 使用迭代器遍历节点
		Iterator<?> it = jsonObj.keys();
		// Known keys fill named fields; any other key is kept as a string parameter, which is how
		// the scheduled* values read by createConfWebService arrive. Fields whose key is absent
		// keep their previous values.
		while (it.hasNext()) {
			String json_key = (String) it.next();
			if (json_key.equals("meetingId")) {
				mjoinConfInfo.meetingId = jsonObj.getString(json_key);
			} else if (json_key.equals("displayname")) {
				mjoinConfInfo.userDisplayName = jsonObj.getString(json_key);
			} else if (json_key.equals("username")) {
				mjoinConfInfo.userName = jsonObj.getString(json_key);
			} else if (json_key.equals("meetingPassword")) {
				mjoinConfInfo.meetingPassword = jsonObj.getString(json_key);
			} else if(json_key.equals("meetingTopic")){
				mjoinConfInfo.meetingTopic = jsonObj.getString(json_key);
			} else if (json_key.equals("userType")) {
				// A non-integer userType throws JSONException, which dealWithJsonData turns into
				// code 1.
				mjoinConfInfo.userType = jsonObj.getInt(json_key);
			} else if(json_key.equals("sitename")){
				mjoinConfInfo.siteName = jsonObj.getString(json_key);
			} else if(json_key.equals("userPwd")){
				mjoinConfInfo.userPwd = jsonObj.getString(json_key);
			} else {
				mjoinConfInfo.addParms(json_key, jsonObj.getString(json_key));
				LOG.error("parseJsonConfData,key:"+json_key);
			}
		}
				
		// Checks run in a fixed order and the first missing field decides the code. A join needs
		// meetingId (6), then userPwd unless userType is 0 (7); after that come userName (2,
		// skipped for a join with userType 0), userDisplayName (4) and meetingPassword (5).
		// Example: a join with userType 0, meetingId and display name set but no password passes
		// 6, skips 7 and 2, and returns 5.
		boolean bCheckUserName = true;
		
		if ( bJoin)  {
			if ( TextUtils.isEmpty(mjoinConfInfo.meetingId) )  {
				return 6;
			}
			
			if ( mjoinConfInfo.userType == 0 )  {
				bCheckUserName = false;
			} else if ( TextUtils.isEmpty(mjoinConfInfo.userPwd) )  {
				return 7;
			}
		}
		
		if ( bCheckUserName && TextUtils.isEmpty(mjoinConfInfo.userName) )  {
			return 2;
		} else if (TextUtils.isEmpty(mjoinConfInfo.userDisplayName)) {
			return 4;
		}		
		else if (TextUtils.isEmpty(mjoinConfInfo.meetingPassword)) {
			return 5;
		}
		
		// Reached only when every check passes. A join copies its identity into the bitrate report
		// module, while a create gets a default topic when none was given.
		if ( bJoin )  {
			mconfApi.getConfBitrateReportModule().displayName = mjoinConfInfo.userDisplayName;
			mconfApi.getConfBitrateReportModule().meetingId = mjoinConfInfo.meetingId;
			mconfApi.getConfBitrateReportModule().userName = mjoinConfInfo.userName;
		}
		else {
			if ( TextUtils.isEmpty(mjoinConfInfo.meetingTopic) )  {
				mjoinConfInfo.meetingTopic = "admin conference";
			}
		}
		
		return 0;
	}
		
	/**
	 * Takes join data from an XML reply. A non-zero result returns false and leaves the record
	 * untouched; on success the server's meeting, user, sequence id, command line and site key
	 * replace the local values. The status is not changed here.
	 */
	public boolean parseXml(String xmlString) {
		LOG.debug("parseXml:" + xmlString);

		JoinConfReturnDTO returnDTO = new JoinConfReturnDTO().formatFromXml(xmlString);

		int code = returnDTO.getResult();
		if (code != 0) {
			return false;
		}else{
			mjoinConfInfo.meetingId = returnDTO.getMeetingId();
			mjoinConfInfo.userSequenceId = returnDTO.getUserSequenceId();
			mjoinConfInfo.userName = returnDTO.userName;
			mjoinConfInfo.userDisplayName =returnDTO.userDisplayName;
			mjoinConfInfo.cmdLineJson = returnDTO.getCmdLineJson();
			mjoinConfInfo.siteKey = returnDTO.siteKey;
			
			mconfApi.getConfBitrateReportModule().appId = returnDTO.siteKey;
		}
		
		return true;
	}
	
	

	/**
	 * Only statuses 1 and 6, set by dealWithJsonData, start a request. The status moves to its
	 * in-progress value before the call, so a repeated call falls to default and returns false.
	 */
	public boolean createOrJoinConfWebService(Context context) {

		boolean bRet = true;
		switch (mnJoinConfStatus) {
		case EnmuJoinConfStatus.jcs_pre_create_conf:
			mnJoinConfStatus = EnmuJoinConfStatus.jcs_createing_conf;
			createConfWebService(context);
			break;
		case EnmuJoinConfStatus.jcs_pre_join_web_conf:
			mnJoinConfStatus = EnmuJoinConfStatus.jcs_joining_web_conf;
			joinWebService();
			break;
		default:
			bRet = false;
			LOG.error( "createOrJoinConfWebService, join status wrong");
			break;
		}
		return bRet;
	}

	/**
	 * Does nothing after cancelAll. A previous create task that is still live is cancelled first.
	 * The request is then built from the join record with an empty third argument, a
	 * meetingDuration of "0" and whichever scheduled* parameters the input JSON carried.
	 */
	public void createConfWebService(Context context) {

		if (EnmuJoinConfStatus.jcs_cancel_all == mnJoinConfStatus) {
			LOG.error("createConfWebService, has cancel join conf");
			return;
		}
		
		if (mtaskCreateConf != null) {
			if (!mtaskCreateConf.isCancelled()) {
				mtaskCreateConf.cancel(true);
				mtaskCreateConf = null;
			}
		}

		CreateConfInfo createConfInfo = new CreateConfInfo(mjoinConfInfo.siteKey,
				mjoinConfInfo.sitePwd, "", mjoinConfInfo.siteName,
				mjoinConfInfo.userName, mjoinConfInfo.userDisplayName,
				mjoinConfInfo.meetingTopic, mjoinConfInfo.meetingPassword);
		
		createConfInfo.userType = mjoinConfInfo.userType;
		createConfInfo.userPwd = mjoinConfInfo.userPwd;
		
		createConfInfo.addParms("meetingDuration", "0");
		
		Object objAllowStartTime = mjoinConfInfo.getParms("scheduledAllowStartTime");
		if ( objAllowStartTime != null )  {
			createConfInfo.addParms("scheduledAllowStartTime",
					(String)objAllowStartTime);
		}
		
		Object objStartTime = mjoinConfInfo.getParms("scheduledStartTime");
		if ( objStartTime != null )  {
			createConfInfo.addParms("scheduledStartTime",
					(String)objStartTime);
		}
		
		Object objEndTime = mjoinConfInfo.getParms("scheduledEndTime");
		if ( objEndTime != null )  {
			createConfInfo.addParms("scheduledEndTime",
					(String)objEndTime);
		}
		
		Object objAlertTime = mjoinConfInfo.getParms("scheduledAlertTime");
		if ( objAlertTime != null )  {
			createConfInfo.addParms("scheduledAlertTime",
					(String)objAlertTime);
		}
		
		Object objForceEndTime = mjoinConfInfo.getParms("scheduledForceEndTime");
		if ( objForceEndTime != null )  {
			createConfInfo.addParms("scheduledForceEndTime",
					(String)objForceEndTime);
		}

		// The returned task is kept so that cancelAll or the next create can cancel it; results
		// arrive in CreateConfWebsListener.
		mtaskCreateConf = mconfApi.getWebServiceEvent().createConf(new CreateConfWebsListener(),createConfInfo);
	}
	
	
	public void cancelCreateConfWebService() {
		if (mtaskCreateConf != null) {
			if (!mtaskCreateConf.isCancelled()) {
				mtaskCreateConf.cancel(true);
				mtaskCreateConf = null;
			}
		}
	}

	/**
	 * Uses the same cancel guard and task replacement as createConfWebService. The result arrives
	 * in JoinConfImpl, whose failure path may call forcejoinWebService.
	 */
	public void joinWebService() {
		
		if (EnmuJoinConfStatus.jcs_cancel_all == mnJoinConfStatus) {
			LOG.error("joinWebService, has cancel join conf");
			return;
		}
		
		if (mtaskJoinConf != null) {
			if (!mtaskJoinConf.isCancelled()) {
				mtaskJoinConf.cancel(true);
				mtaskJoinConf = null;
			}
		}
		
		JoinConfDTO joinConfDTO = new JoinConfDTO(mjoinConfInfo.siteKey,
				mjoinConfInfo.sitePwd, "", mjoinConfInfo.siteName,
				mjoinConfInfo.userName, mjoinConfInfo.meetingId, 
				mjoinConfInfo.meetingPassword, mjoinConfInfo.userDisplayName);
		
		joinConfDTO.userType = mjoinConfInfo.userType;
		joinConfDTO.userPwd = mjoinConfInfo.userPwd;

		mtaskJoinConf = mconfApi.getWebServiceEvent().joinWebServiceConf(new JoinConfImpl(), joinConfDTO);	
	}
	
	/**
	 * Retries only from the two failure statuses. A native failure (13) moves to 14 and asks the
	 * manager to rejoin, while a web failure (12) moves to 7 and reissues the web request. Any
	 * other status, including jcs_leave_conf, returns false and changes nothing.
	 */
	public boolean reJoinConf(){
		
		boolean bRet = false;
		
		if (EnmuJoinConfStatus.jcs_leave_conf == mnJoinConfStatus) {
			LOG.debug("reJoinConf, has leave conf");
			return bRet;
		}
		
		if ( EnmuJoinConfStatus.jcs_join_servie_conf_fail == mnJoinConfStatus ) {
			mnJoinConfStatus = EnmuJoinConfStatus.jcs_rejoin_service_conf;
			mTbConfMgr.ConfRejoin();
		    bRet = true;
		}  else if ( EnmuJoinConfStatus.jcs_join_webconf_fail == mnJoinConfStatus ) {
			mnJoinConfStatus = EnmuJoinConfStatus.jcs_joining_web_conf;
			joinWebService();
			bRet = true;
		}
		
		return bRet;
	}

	public void cancelJoinWebService() {
		if (mtaskJoinConf != null) {
			if (!mtaskJoinConf.isCancelled()) {
				mtaskJoinConf.cancel(true);
				mtaskJoinConf = null;
			}
		}
	}
	
	/**
	 * Sends the same request as joinWebService plus forceJoin=1. It replaces the failed task in
	 * mtaskJoinConf, so cancelAll in status 8 cancels this forced request.
	 */
	public void forcejoinWebService() {
		
		if (EnmuJoinConfStatus.jcs_cancel_all == mnJoinConfStatus) {
			LOG.error("forcejoinWebService, has cancel join conf");
			return;
		}
		
		if (mtaskJoinConf != null) {
			if (!mtaskJoinConf.isCancelled()) {
				mtaskJoinConf.cancel(true);
				mtaskJoinConf = null;
			}
		}
		
		JoinConfDTO joinConfDTO = new JoinConfDTO(mjoinConfInfo.siteKey,
				mjoinConfInfo.sitePwd, "", mjoinConfInfo.siteName,
				mjoinConfInfo.userName, mjoinConfInfo.meetingId, 
				mjoinConfInfo.meetingPassword, mjoinConfInfo.userDisplayName);
		joinConfDTO.userType = mjoinConfInfo.userType;
		joinConfDTO.userPwd = mjoinConfInfo.userPwd;
			
		joinConfDTO.addParms("forceJoin", 1); // 入会失败，强制
		mtaskJoinConf = mconfApi.getWebServiceEvent().joinWebServiceConf(new JoinConfImpl(), joinConfDTO);
		
	}

	public void setWebConfListener(IWebConfListener confListener) {
		mWebConfListener = confListener;
	}
	
	public TbJoinConfInfo getJoinConfInfo() {
		return mjoinConfInfo;
	}
	
	/**
	 * Returns -1 after cancelAll and -5 unless the web join has succeeded (status 9). It then
	 * returns -2, -3 or -4 when meetingId, userSequenceId or the display name is empty, checked in
	 * that order; otherwise it returns the native handle from _joinConf.
	 */
	public int joinConfByService() {
		
		if (EnmuJoinConfStatus.jcs_cancel_all == mnJoinConfStatus) {
			LOG.error("joinConfByService, has cancel join conf");
			return -1;
		}
		
		if (EnmuJoinConfStatus.jcs_join_server_conf != mnJoinConfStatus) {
			return -5;
		}
		
		if (TextUtils.isEmpty(mjoinConfInfo.meetingId)) {
			return -2;
		} else if (TextUtils.isEmpty(mjoinConfInfo.userSequenceId)) {
			return -3;
		} else if (TextUtils.isEmpty(mjoinConfInfo.userDisplayName)) {
			return -4;
		}
		
		return _joinConf(mjoinConfInfo);
	}
	
	/**
	 * Moves to jcs_cancel_all first, so a second call returns false and the three web request
	 * methods refuse to start. It then undoes only the step the old status shows as running;
	 * statuses with nothing running fall to default and only change state.
	 */
	public boolean cancelAll() {
		
		if (EnmuJoinConfStatus.jcs_cancel_all == mnJoinConfStatus) {
			LOG.error("cancelAll,has cancel join ,for twice or more");
			return false;
		}
		
		int oldJoinConfStatus = mnJoinConfStatus;
		mnJoinConfStatus = EnmuJoinConfStatus.jcs_cancel_all;
		LOG.debug("cancelAll,has join conf,join status," + oldJoinConfStatus);
		
		switch (oldJoinConfStatus) {
		case EnmuJoinConfStatus.jcs_createing_conf:
			cancelCreateConfWebService();
			break;
		case EnmuJoinConfStatus.jcs_pre_after_create_conf_join_web_conf:
		case EnmuJoinConfStatus.jcs_joining_web_conf:
		// A failed web join may have started the forced join (50301).
		case EnmuJoinConfStatus.jcs_after_join_web_conf:
			cancelJoinWebService();
			break;
		case EnmuJoinConfStatus.jcs_join_server_conf:
			// Once the web join has succeeded, cancelling means leaving the native conference
			// through ConfLeave.
			mTbConfMgr.ConfLeave(false);
			break;
		default:
			break;
		}
		
		LOG.debug("cancelAll,has cancel join conf sucess");
		return true;
	}
	
	
	/*=============================JoinConfImpl begin==============================*/
	private class JoinConfImpl implements ITbWebListener {
		public void onWSPreExecute() {

		}
		/**
		 * Ignored after leaveConf. Otherwise it sets status 9, which joinConfByService requires,
		 * and stores the sequence id and command line later passed to ConfJoin. The listener
		 * receives a summary built from that command line by _getConfInfo.
		 */
		public void onWSPostExecuteSuc(BaseResultDTO basedto) {
			if (EnmuJoinConfStatus.jcs_leave_conf == mnJoinConfStatus) {
				LOG.error( "JoinConfImpl,onWSPostExecuteSuc, has leave conf");
				return;
			}
			
			mnJoinConfStatus = EnmuJoinConfStatus.jcs_join_server_conf;

			JoinConfReturnDTO joinConfRetDTO = (JoinConfReturnDTO) basedto;

			mjoinConfInfo.userSequenceId = joinConfRetDTO.getUserSequenceId();
			mjoinConfInfo.cmdLineJson = joinConfRetDTO.getCmdLineJson();
			// The sequence id string is converted with TBTypeUtils, with 0 passed as the fallback
			// value.
			mconfApi.getConfBitrateReportModule().sequenceId = TBTypeUtils.stringToShort(joinConfRetDTO.getUserSequenceId(),(short)0);
			
			if(mWebConfListener!= null){
				mWebConfListener.WebConf_OnMeetingJoinSucess(basedto.getResult(),
						_getConfInfo(joinConfRetDTO.getCmdLineJson()));
			}
		}

		/**
		 * Ignored after leaveConf. The listener hears of the failure only when the code is not
		 * 50301; for 50301 the forced join runs instead, and its outcome comes back through a new
		 * JoinConfImpl.
		 */
		public void onWSPostExecuteFail(BaseResultDTO basedto) {
			
			if (EnmuJoinConfStatus.jcs_leave_conf == mnJoinConfStatus) {
				LOG.error("JoinConfImpl,onWSPostExecuteFail, has leave conf");
				return;
			}
				
			mnJoinConfStatus = EnmuJoinConfStatus.jcs_after_join_web_conf;

			int ret = basedto.getResult();
			LOG.error("JoinConfImpl, onWSPostExecuteFail,resultcode," + ret);
			
			// 用户已在会议中，强制入会
			if (ret == 50301) {
				forcejoinWebService();
			} else if(mWebConfListener!= null){
				mWebConfListener.WebConf_OnMeetingJoinFail(basedto.getResult());
			}
		}


	}
	/*=============================JoinConfImpl end==============================*/
	
	
	
	
	/*=============================CreateConfWebsListener begin==============================*/
	private class CreateConfWebsListener implements ITbWebListener {
		public void onWSPreExecute() {
		}
		
		/**
		 * Ignored after leaveConf. Stores the new meetingId in the record and in the bitrate
		 * report, sets status 4 and passes the id to the listener.
		 */
		public void onWSPostExecuteSuc(BaseResultDTO rslt) {
			if (EnmuJoinConfStatus.jcs_leave_conf == mnJoinConfStatus) {
				LOG.error( "CreateConfWebsListener,onWSPostExecuteSuc, has leave conf");
				return;
			}
			
			mnJoinConfStatus = EnmuJoinConfStatus.jcs_pre_after_create_conf_join_web_conf;
			
			CreateConfReturnDTO createConfRetDTO = (CreateConfReturnDTO)rslt;
			mjoinConfInfo.meetingId = createConfRetDTO.meetingId;
			mconfApi.getConfBitrateReportModule().meetingId = mjoinConfInfo.meetingId;
			
			if(mWebConfListener != null)
				mWebConfListener.WebConf_OnMeetingCreatedSucess(createConfRetDTO.meetingId);
		}
		
		/**
		 * Sets status 3. Because createOrJoinConfWebService accepts only 1 or 6, another attempt
		 * needs a fresh dealWithJsonData.
		 */
		public void onWSPostExecuteFail(BaseResultDTO rslt) {
			
			if (EnmuJoinConfStatus.jcs_leave_conf == mnJoinConfStatus) {
				LOG.error( "CreateConfWebsListener,onWSPostExecuteFail, has leave conf");
				return;
			}
			
			mnJoinConfStatus = EnmuJoinConfStatus.jcs_after_create_conf;
			
			if(mWebConfListener!= null){
				mWebConfListener.WebConf_OnMeetingCreatedFail(rslt.getResult());
			}
		}

	}
	/*=============================CreateConfWebsListener end==============================*/
	
	public boolean joinWebConfFail() {
		// Marks a web join failure (12) so that reJoinConf retries the web request. Once leaveConf
		// has run, it returns false and keeps the status.
		if (EnmuJoinConfStatus.jcs_leave_conf == mnJoinConfStatus) {
			return false;
		}
		   
		
		mnJoinConfStatus = EnmuJoinConfStatus.jcs_join_webconf_fail;
		return true;
	}

	/**
	 * Marks a native join failure (13), which reJoinConf answers with ConfRejoin; like
	 * joinWebConfFail, it is refused after leaveConf.
	 */
	public boolean joinServerConfFail() {
		if (EnmuJoinConfStatus.jcs_leave_conf == mnJoinConfStatus) {
			return false;
		}
		
		
		mnJoinConfStatus = EnmuJoinConfStatus.jcs_join_servie_conf_fail;
		return true;
	}
	
	/**
	 * jcs_leave_conf makes the web callbacks, reJoinConf and both fail markers ignore later
	 * events. It neither stops the heartbeat nor leaves the native conference.
	 */
	public void leaveConf() {
		mnJoinConfStatus = EnmuJoinConfStatus.jcs_leave_conf;
	}
	
	/**
	 * The heartbeat starts before ConfJoin, and the log WSDL and media devices are set whatever
	 * handle comes back. A negative handle is only logged and is returned to joinConfByService's
	 * caller.
	 */
	private int _joinConf(TbJoinConfInfo joinConfinfo) {
		LOG.debug("_joinConf,joinConfinfo,"+joinConfinfo);
		startHeartbeat();
		int confHandle = mTbConfMgr.ConfJoin((short) 3, joinConfinfo.cmdLineJson);
		mconfApi.getConfBitrateReportModule().webUrl = mTbConfMgr.ConfGetLogWsdl();
		_initMedia();
		if (confHandle < 0) {
			LOG.error("_joinConf fail,confhandle=" + confHandle);
		}
		
		return confHandle;
	}
	
	private void _initMedia(){
		
		mTbConfMgr.MediaSetMicDevice(true);
		mTbConfMgr.MediaSetSpeakerDevice(true);
		int nRet = mTbConfMgr.MediaSetVideoDevice(true,1,(byte)0);
		LOG.debug("_initMedia,ret,"+nRet);
	}
	
	/**
	 * Builds a JSON summary with meetingId, meetingTopic and meetingStartTime from the
	 * command-line array. In each element only the first of these keys met during iteration is
	 * read, and a later element overwrites an earlier one. The topic is Base64-decoded and turned
	 * into a String with the platform charset; an unparsable array yields an empty string.
	 */
	private String _getConfInfo(final String json_cmd_conf) {
		
		String json_cmd_conf_info = "";

		try {
			
			JSONArray list_conf_json_array = new JSONArray(json_cmd_conf);
			
			int conf_json_num = list_conf_json_array.length();
			
			// 解析每条约会报数据
			String meetingID = null;
			String meetingTopic = null;
			String meetingStartTime = null;

			for (int index = 0; index < conf_json_num; index++) {
				JSONObject currentObj = list_conf_json_array.getJSONObject(index);
				// 使用迭代器遍历节点
				Iterator<?> it = currentObj.keys();
				while (it.hasNext()) {
					String json_key = (String) it.next();
					if (json_key.equals("meetingId")) {
						meetingID = currentObj.getString(json_key);
						break;
					} else if (json_key.equals("meetingReallyStartTime")) {
						meetingStartTime = currentObj.getString(json_key);
						break;
					} else if (json_key.equals("meetingTopic")) {
						byte[] topic = Base64.decode(currentObj.getString(json_key), Base64.NO_WRAP);
						meetingTopic = new String(topic);
						break;
					}
				}
			}
			
			JSONObject jsonObject = new JSONObject();				
			// org.json drops a key that is put with a null value, so any field not found is absent
			// from the summary rather than present as null.
			jsonObject.put("meetingId", meetingID);
			jsonObject.put("meetingTopic", meetingTopic);
			jsonObject.put("meetingStartTime", meetingStartTime);
				
			json_cmd_conf_info = jsonObject.toString();
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json_cmd_conf_info;
	}

	/**
	 * Callbacks from the web-service stage. On join success, errorcode is the web result code and
	 * confInfo is the _getConfInfo summary.
	 */
	public interface IWebConfListener {
		void WebConf_OnMeetingCreatedSucess(String meetingID);

		void WebConf_OnMeetingCreatedFail(int errorcode);

		void WebConf_OnMeetingJoinSucess(int errorcode,String confInfo);

		void WebConf_OnMeetingJoinFail(int errorcode);
	}
	
	/**
	 * Status codes held in mnJoinConfStatus. Values 1 to 4 belong to the create path and 6 to 9 to
	 * the join path, and 5 is not defined.
	 */
	private class EnmuJoinConfStatus {
		public static final int jcs_init = 0;
		//创建会议的开始
		public static final int jcs_pre_create_conf = 1;
		public static final int jcs_createing_conf = 2;
		public static final int jcs_after_create_conf = 3;
		public static final int jcs_pre_after_create_conf_join_web_conf = 4;

		//加入会议的开始
		public static final int jcs_pre_join_web_conf = 6;
		public static final int jcs_joining_web_conf = 7;
		public static final int jcs_after_join_web_conf = 8;
		public static final int jcs_join_server_conf = 9;
		
		public static final int jcs_cancel_all = 10;
		public static final int jcs_leave_conf = 11;
		public static final int jcs_join_webconf_fail = 12;
		public static final int jcs_join_servie_conf_fail = 13;
		public static final int jcs_rejoin_service_conf = 14;
	}
	

}

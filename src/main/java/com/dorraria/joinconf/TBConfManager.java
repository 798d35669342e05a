/*
 * Static helpers that each put their arguments into a new flat JSONObject under fixed keys and
 * return its string form. No state is shared and the methods can be called in any order. If put or
 * toString throws JSONException, the stack trace is printed and the empty string set at the start
 * is returned. With org.json, putting a null String value removes that key, so null arguments
 * leave their keys out of the result.
 */
package com.dorraria.joinconf;

import org.json.JSONException;
import org.json.JSONObject;

public class TBConfManager {
	public static final String TAG = "test";

	public static String toJsonForVideoConfigure(boolean bSupportMuiltVideos) {
		// Returned unchanged when building the JSON fails, so a failure gives an empty string
		// rather than null.
		String ret = "";
		try {
			JSONObject g_jo = new JSONObject();
			{
				g_jo.put("supportMuiltVideos", bSupportMuiltVideos);
			}
			ret = g_jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return ret;
	}

	/**
	 * Writes four keys: sitename, hasHost, module (from moduleType) and sdk_video_version (from
	 * version).
	 */
	public static String toJsonForConfCmdLineInit(String node_sitename, boolean hasHost, int moduleType,int version) {
		String cmdLine_init = "";
		try {
			JSONObject g_jo = new JSONObject();
			{
				g_jo.put("sitename", node_sitename);
				g_jo.put("hasHost", hasHost);
				g_jo.put("module", moduleType);
				g_jo.put("sdk_video_version", version);
			}
			cmdLine_init = g_jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cmdLine_init;
	}

	public static String toJsonForJoinConfCmdLine(String node_meetingid, String node_meetingpwd, String node_displayname,
			String node_username, int userType, String userPwd) {
		String cmdLine = "";
		try {
			JSONObject g_jo = new JSONObject();
			{
				g_jo.put("meetingId", node_meetingid);
				g_jo.put("meetingPassword", node_meetingpwd);
				g_jo.put("displayname", node_displayname);
				g_jo.put("username", node_username);
				g_jo.put("userType", userType);
				// userPwd is written only when userType is 1; for any other type the password
				// argument is ignored and the key is absent, while userType itself is always
				// written.
				if (1 == userType)
					g_jo.put("userPwd", userPwd);
			}
			cmdLine = g_jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cmdLine;
	}

	public static String toJsonForCreateConfCmdLine(String node_meetingpwd, String node_displayname,
			String node_username, String node_meetingtopic, int userType, String userPwd) {
		String cmdLine = "";
		try {
			JSONObject g_jo = new JSONObject();
			{
				g_jo.put("meetingPassword", node_meetingpwd);
				g_jo.put("displayname", node_displayname);
				g_jo.put("username", node_username);
				g_jo.put("meetingTopic", node_meetingtopic);
				// Here userType is also written only when it equals 1, so for example userType 0
				// yields just meetingPassword, displayname, username and meetingTopic, with no
				// userType key at all.
				if (1 == userType) {
					g_jo.put("userType", userType);
					g_jo.put("userPwd", userPwd);
				}
			}
			cmdLine = g_jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cmdLine;
	}

	/**
	 * Same sitename and hasHost keys as the init command line, without module and version.
	 */
	public static String toJsonForCreateModuleCmdLine(String node_sitename, boolean node_hasHost) {
		String cmdLine = "";
		try {
			JSONObject g_jo = new JSONObject();
			{
				g_jo.put("sitename", node_sitename);
				g_jo.put("hasHost", node_hasHost);
			}
			cmdLine = g_jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cmdLine;
	}

	public static String toJsonForInitSDK(String node_appKey, String node_appPwd) {
		String cmdLine = "";
		try {
			JSONObject g_jo = new JSONObject();
			{
				g_jo.put("appKey", node_appKey);
				g_jo.put("appPwd", node_appPwd);
			}
			cmdLine = g_jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cmdLine;
	}

	/**
	 * All six values are written unconditionally; showInvitedView comes from bInvite, and duration
	 * and start time are passed through as strings.
	 */
	public static String toJsonForOption(boolean bInvite, String node_startTime, String node_topic, String node_duration,
			String host_displayname, String meeting_pwd) {
		String cmdLine = "";
		try {
			JSONObject g_jo = new JSONObject();
			{
				g_jo.put("showInvitedView", bInvite);
				g_jo.put("meetingStartTime", node_startTime);
				g_jo.put("meetingTopic", node_topic);
				g_jo.put("meetingDuration", node_duration);
				g_jo.put("hostDisplayname", host_displayname);
				g_jo.put("meetingPassword", meeting_pwd);

			}
			cmdLine = g_jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cmdLine;
	}
}

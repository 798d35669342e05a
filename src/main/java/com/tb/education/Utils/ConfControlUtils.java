/*
 * Builds JSON command strings for joining or creating a meeting, naming a site, initialising an
 * SDK and setting a view option. Each static method puts its arguments into a new org.json
 * JSONObject under fixed keys and returns its text form. The methods share no state and can be
 * called in any order. A JSONException is printed and turned into an empty string, so callers
 * should treat "" as a failed build.
 */
package com.tb.education.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfControlUtils {
    /**
     * 加入会议View
     */
    public static String toJsonForJoinConfCmdLine(String node_meetingid, String node_meetingpwd, String node_displayname,
String node_username) {
        // Stays "" if put or toString throws, so a failed build yields an empty string rather than
        // partial JSON.
        String content = "";
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("meetingId", node_meetingid);
            jsonobject.put("meetingPassword", node_meetingpwd);
            jsonobject.put("displayname", node_displayname);
            jsonobject.put("username",node_username);

            content = jsonobject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * 创建会议
     */
    public static String toJsonForCreateConfCmdLine(String node_meetingpwd, String node_displayname, String node_username, String node_meetingtopic) {
        // Carries no meetingId key, unlike the join command; the topic goes under meetingTopic.
        String content = "";
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("meetingPassword", node_meetingpwd);
            jsonobject.put("displayname", node_displayname);
            jsonobject.put("username", node_username);
            jsonobject.put("meetingTopic",node_meetingtopic);

            content = jsonobject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }


    public static String toJsonForCreateModuleCmdLine(String node_sitename) {
        // Created before the try, unlike the other builders; the result is still a one-key object
        // under sitename.
        JSONObject jsonobject = new JSONObject();
        String content = "";
        try {
            jsonobject.put("sitename", node_sitename);
            content = jsonobject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    public static String toJsonForInitSDK(String node_appKey, String node_appPwd) {
        String content = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appKey", node_appKey);
            jsonObject.put("appPwd", node_appPwd);
            content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * The flag stays a JSON boolean, giving {"showInvitedView":true} or {"showInvitedView":false},
     * not a quoted string.
     */
    public static String toJsonForOption(boolean bInvite) {
        String content = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("showInvitedView", bInvite);
            content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;

    }
}

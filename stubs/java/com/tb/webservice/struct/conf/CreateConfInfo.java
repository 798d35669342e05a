package com.tb.webservice.struct.conf;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the conference site's web-service client: a request to create a meeting.
 */
public class CreateConfInfo {
    public String siteKey;
    public String sitePwd;
    public String siteName;
    public String userName;
    public String displayName;
    public String topic;
    public String meetingPwd;
    public int userType;
    public String userPwd;
    public final Map<String, String> parms = new HashMap<String, String>();

    public CreateConfInfo(String siteKey, String sitePwd, String token, String siteName, String userName,
                          String displayName, String topic, String meetingPwd) {
        this.siteKey = siteKey;
        this.sitePwd = sitePwd;
        this.siteName = siteName;
        this.userName = userName;
        this.displayName = displayName;
        this.topic = topic;
        this.meetingPwd = meetingPwd;
    }

    public void addParms(String key, String value) {
        parms.put(key, value);
    }
}

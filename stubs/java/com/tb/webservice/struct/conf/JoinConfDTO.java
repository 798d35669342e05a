package com.tb.webservice.struct.conf;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the conference site's web-service client: a request to join a meeting.
 */
public class JoinConfDTO {
    public String siteKey;
    public String sitePwd;
    public String siteName;
    public String userName;
    public String meetingId;
    public String meetingPwd;
    public String displayName;
    public int userType;
    public String userPwd;
    public final Map<String, Object> parms = new HashMap<String, Object>();

    public JoinConfDTO(String siteKey, String sitePwd, String token, String siteName, String userName,
                       String meetingId, String meetingPwd, String displayName) {
        this.siteKey = siteKey;
        this.sitePwd = sitePwd;
        this.siteName = siteName;
        this.userName = userName;
        this.meetingId = meetingId;
        this.meetingPwd = meetingPwd;
        this.displayName = displayName;
    }

    public void addParms(String key, Object value) {
        parms.put(key, value);
    }
}

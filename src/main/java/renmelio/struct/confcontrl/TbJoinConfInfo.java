/*
 * Holds the details for joining a meeting: site, meeting and user fields set directly on public
 * members, plus a map of extra options. Callers fill the fields, store string options through
 * addParms and read them back through getParms. toString prints every field and the option map.
 */
package renmelio.struct.confcontrl;

import android.support.v4.util.ArrayMap;

public class TbJoinConfInfo {
    public String siteKey; //站点key
    public String sitePwd;   //站点密码
    public String meetingId; //会议id
    public String userSequenceId; //序列号
    public String siteName;//站点名
    public String cmdLineJson;
    public String meetingTopic; //主题
    /**
     * Defaults to 0 unless the caller sets another type.
     */
    public int userType = 0;

    public TbJoinConfInfo() {

    }

    public String userDisplayName;
    public String meetingPassword;
    public String userName;//用户名
    public String userPwd;//用户密码

    /**
     * addParms stores only String values, yet getParms returns Object, so callers cast. Adding an
     * existing key replaces its value, and an absent key reads back as null.
     */
    private ArrayMap<String, Object> option = new ArrayMap<>();

    public void addParms(String key, String value) {
        option.put(key, value);
    }

    public Object getParms(String key) {
        return option.get(key);
    }

    @Override
    public String toString() {
        return "TbJoinConfInfo{" +
                "siteKey='" + siteKey + '\'' +
                ", sitePwd='" + sitePwd + '\'' +
                ", meetingId='" + meetingId + '\'' +
                ", userSequenceId='" + userSequenceId + '\'' +
                ", siteName='" + siteName + '\'' +
                ", cmdLineJson='" + cmdLineJson + '\'' +
                ", userDisplayName='" + userDisplayName + '\'' +
                ", meetingPassword='" + meetingPassword + '\'' +
                ", userName='" + userName + '\'' +
                ", userPwd='" + userPwd + '\'' +
                ", meetingTopic='" + meetingTopic + '\'' +
                ", userType=" + userType +
                ", option=" + option +
                '}';
    }

}

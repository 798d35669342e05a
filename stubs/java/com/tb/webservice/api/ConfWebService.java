package com.tb.webservice.api;

import android.util.Base64;

import com.tb.webservice.base.BaseResultDTO;
import com.tb.webservice.struct.conf.CreateConfInfo;
import com.tb.webservice.struct.conf.CreateConfReturnDTO;
import com.tb.webservice.struct.conf.JoinConfDTO;
import com.tb.webservice.struct.conf.JoinConfReturnDTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the conference site's web service (create and join a meeting), which cannot be
 * had here. It keeps the site's meetings in this process: create registers a meeting with a new
 * id, its topic and password; join answers for a known meeting and the right password (a meeting
 * id not known yet is opened by its first join, with that password) with a user sequence id and
 * the engine's command line. Results come on the main looper (see AsyncBaseCallWS).
 */
public class ConfWebService {

    /** The meeting password is wrong. */
    public static final int RESULT_WRONG_PASSWORD = 50308;

    private static final Map<String, String[]> sMeetings = new HashMap<String, String[]>();
    private static int sNextMeetingId = 100001;
    private static int sNextUserSequenceId = 1;

    public AsyncBaseCallWS<CreateConfInfo> createConf(ITbWebListener listener, CreateConfInfo info) {
        return new AsyncBaseCallWS<CreateConfInfo>(listener, info, new AsyncBaseCallWS.Call<CreateConfInfo>() {
            public BaseResultDTO execute(CreateConfInfo request) {
                CreateConfReturnDTO dto = new CreateConfReturnDTO();
                synchronized (sMeetings) {
                    dto.meetingId = String.valueOf(sNextMeetingId++);
                    sMeetings.put(dto.meetingId, new String[]{request.topic, request.meetingPwd,
                            String.valueOf(System.currentTimeMillis() / 1000)});
                }
                return dto;
            }
        });
    }

    public AsyncBaseCallWS<JoinConfDTO> joinWebServiceConf(ITbWebListener listener, JoinConfDTO dto) {
        return new AsyncBaseCallWS<JoinConfDTO>(listener, dto, new AsyncBaseCallWS.Call<JoinConfDTO>() {
            public BaseResultDTO execute(JoinConfDTO request) {
                String[] meeting;
                int userSequenceId;
                synchronized (sMeetings) {
                    meeting = sMeetings.get(request.meetingId);
                    if (meeting == null) {
                        meeting = new String[]{"", request.meetingPwd, String.valueOf(System.currentTimeMillis() / 1000)};
                        sMeetings.put(request.meetingId, meeting);
                    }
                    userSequenceId = sNextUserSequenceId++;
                }
                if (meeting[1] != null && !meeting[1].equals(request.meetingPwd)) {
                    BaseResultDTO fail = new BaseResultDTO();
                    fail.setResult(RESULT_WRONG_PASSWORD);
                    return fail;
                }
                try {
                    JSONArray cmdLine = new JSONArray();
                    cmdLine.put(new JSONObject().put("meetingId", request.meetingId));
                    cmdLine.put(new JSONObject().put("meetingTopic",
                            Base64.encodeToString(meeting[0].getBytes(), Base64.NO_WRAP)));
                    cmdLine.put(new JSONObject().put("meetingReallyStartTime", meeting[2]));
                    cmdLine.put(new JSONObject().put("userId", userSequenceId));
                    cmdLine.put(new JSONObject().put("displayName", request.displayName));
                    cmdLine.put(new JSONObject().put("logWsdl", "http://" + request.siteName + "/Shell/execute.php"));
                    JoinConfReturnDTO ret = new JoinConfReturnDTO(request.meetingId,
                            String.valueOf(userSequenceId), cmdLine.toString());
                    ret.userName = request.userName;
                    ret.userDisplayName = request.displayName;
                    ret.siteKey = request.siteKey;
                    return ret;
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}

package com.tb.webservice.struct.conf;

import com.tb.webservice.base.BaseResultDTO;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the conference site's web-service client: the answer to a join request, which the
 * site sends as XML.
 */
public class JoinConfReturnDTO extends BaseResultDTO {
    public String userName;
    public String userDisplayName;
    public String siteKey;
    private String meetingId;
    private String userSequenceId;
    private String cmdLineJson;

    public JoinConfReturnDTO() {
    }

    public JoinConfReturnDTO(String meetingId, String userSequenceId, String cmdLineJson) {
        this.meetingId = meetingId;
        this.userSequenceId = userSequenceId;
        this.cmdLineJson = cmdLineJson;
    }

    /** Reads the answer's elements (result, meetingId, userSequenceId, cmdLineJson, ...). */
    public JoinConfReturnDTO formatFromXml(String xml) {
        String value = _element(xml, "result");
        result = value == null ? -1 : Integer.parseInt(value.trim());
        meetingId = _element(xml, "meetingId");
        userSequenceId = _element(xml, "userSequenceId");
        cmdLineJson = _element(xml, "cmdLineJson");
        userName = _element(xml, "userName");
        userDisplayName = _element(xml, "userDisplayName");
        siteKey = _element(xml, "siteKey");
        return this;
    }

    private static String _element(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getUserSequenceId() {
        return userSequenceId;
    }

    public String getCmdLineJson() {
        return cmdLineJson;
    }
}

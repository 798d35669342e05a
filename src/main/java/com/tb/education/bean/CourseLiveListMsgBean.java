/*
 * Holds a result code, a message and a list of live course entries. Each Data keeps id, title,
 * islive, start and end times, meeting_id, meeting_pwd, meeting_site and play_url as strings.
 */
package com.tb.education.bean;

import java.util.List;

public class CourseLiveListMsgBean {

    public int ret;
    public String msg;
    public List<Data> data;

    public class Data {
        public String id;
        public String title;
        public String islive;
        public String starttime;
        public String endtime;
        public String user_info;
        public String meeting_pwd;
        public String meeting_id;
        public String meeting_site;
        public String play_url;
    }
}

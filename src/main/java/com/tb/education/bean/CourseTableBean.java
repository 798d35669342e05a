/*
 * Holds a result code, a message and a list of course table entries, with no logic.
 */
package com.tb.education.bean;

import java.util.List;

public class CourseTableBean {

    public int ret;
    public String msg;
    public List<Data> data;

    /**
     * All 22 fields are strings. CourseTableInfoEntity declares the same names, with ten of them
     * typed int.
     */
    public class Data {

        public String subject_id;
        public String title;
        public String ctitle;
        public String status;
        public String uid;
        public String lid;
        public String cid;
        public String front_cover;
        public String total;
        public String teach_name;
        public String seq;
        public String course_type;
        public String starttime;
        public String endtime;
        public String subject_name;
        public String islive;
        public String meeting_pwd;
        public String meeting_id;
        public String meeting_site;
        public String vod_url;
        public String lesson_status;
        public String showid;
    }
}

/*
 * Holds a result code, a message and a list of course entries whose fields are all strings.
 */
package com.tb.education.bean;

import java.util.List;

public class LiveListMsgBean {

    public int ret;
    public String msg;
    public List<Data> data;

    /**
     * MyCourseDb stores four of these fields per entry: tName, start_time, title and course_id.
     * The course_id must read as a plain decimal int for an existing row to be matched and
     * updated.
     */
    public class Data {

        public String id;
        public String organization_id;
        public String grade_id;
        public String class_id;
        public String subject_id;
        public String course_id;
        public String title;
        public String start_time;
        public String deadline;
        public String costs;
        public String promotion;
        public String min_people;
        public String type;
        public String introduction;
        public String front_cover;
        public String status;
        public String create_time;
        public String update_time;
        public String uid;
        public String aid;
        public String cname;
        public String tName;
        public String toTalNum;
        public String finishedNum;
        public String course_percentage;
    }
}

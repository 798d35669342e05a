/*
 * Flat course table entry with the same 22 field names as CourseTableBean.Data. Here lid, cid,
 * uid, total, starttime, endtime, subject_id, islive, course_type and seq are int, so an unset one
 * reads 0 rather than null.
 */
package com.tb.education.bean;

public class CourseTableInfoEntity {
    public int lid;
    public int cid;
    public String title;
    public String ctitle;
    public String front_cover;
    public int uid;
    public int total;
    public String meeting_pwd;
    public String meeting_id;
    public String meeting_site;
    public String vod_url;
    public String lesson_status;
    public String teach_name;
    public int starttime;
    public int endtime;
    public String subject_name;
    public String status;
    public int subject_id;
    public String showid;
    public int islive;
    public int course_type;
    public int seq;
}

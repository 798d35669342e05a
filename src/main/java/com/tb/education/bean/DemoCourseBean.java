/*
 * Holds a result code, a message and one Data object with a course's title, name, teacher,
 * introduction, cover, course_video_durtion and course_video_url, all strings.
 */
package com.tb.education.bean;

public class DemoCourseBean {

    public int ret;
    public Data data;
    public String msg;

    public class Data {

        public String course_title;
        public String course_name;
        public String course_teacher_name;
        public String course_introduction;
        public String course_front_cover;
        public String course_video_durtion;
        public String course_video_url;
    }
}

/*
 * Plain holder of nine course and user record values, all kept as strings, with no logic.
 */
package com.tb.education.bean;

public class CourseInfoBean {

    public String rzd;
    public String zxl;
    public String endTime;
    public String userName;
    public String RecordTimes;
    public String userDisplayName;
    public String startTime;
    public String userType;
    public String onlineTime;

}

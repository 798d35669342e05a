/*
 * Holds course start and end times as long values and the total time as a string.
 */
package com.tb.education.bean;

public class CourseInfoEntity {
    public long courseStartTime;
    public long courseEndTime;
    public String courseTotalTime;
}

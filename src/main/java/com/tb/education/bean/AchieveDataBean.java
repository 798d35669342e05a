/*
 * Holds a string error number and message, plus a Data object whose class declares no fields.
 */
package com.tb.education.bean;

public class AchieveDataBean {

    public String errno;
    public String errmsg;
    public Data data;

    public class Data {
    }
}

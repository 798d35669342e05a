/*
 * Holds an int result code, a message and a string payload; it has no behaviour.
 */
package com.tb.education.bean;

public class AchieveCodeBean {

    public int ret;
    public String msg;
    public String data;
}

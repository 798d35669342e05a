/*
 * Holds an int result code, an int payload and a message.
 */
package com.tb.education.bean;

public class ModifyPasswordBean {

    public int ret;
    public int data;
    public String msg;
}

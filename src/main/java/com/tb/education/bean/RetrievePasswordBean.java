/*
 * Holds an int result code, a string payload and a message.
 */
package com.tb.education.bean;

public class RetrievePasswordBean {

    public int ret;
    public String data;
    public String msg;
}

/*
 * Holds an int result code, an int payload and a message.
 */
package com.tb.education.bean;

public class VerificationCodeBean {

    public int ret;
    public int data;
    public String msg;
}

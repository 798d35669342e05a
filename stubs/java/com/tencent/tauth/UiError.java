package com.tencent.tauth;

/**
 * Stand-in for the QQ share service's SDK (not served): a failed share.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
}

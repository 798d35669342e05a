package com.tencent.tauth;

/**
 * Stand-in for the QQ share service's SDK (not served): the result of a share.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}

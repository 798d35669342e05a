/*
 * Both callbacks carry an int type, which UserRetrievePasswordPresent compares with
 * OkHttpClientManager.VALIDATE_CODE to pick its next step.
 */
package com.tb.education.listener;

/**
 * 找回密码的监听器
 */
public interface RetrievePasswordListener {
	
	void validateSuccessful(int type);
	
	void validateFailed(int type, String msg);
}

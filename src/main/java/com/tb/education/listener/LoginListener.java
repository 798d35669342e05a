/*
 * Login outcome callbacks; failure passes the message that UserLoginPresent shows as a toast.
 */
package com.tb.education.listener;

/**
 * 登录结果的监听器
 */
public interface LoginListener {
	
	void loginSuccess();
	
	void loginFailed(String msg);
}

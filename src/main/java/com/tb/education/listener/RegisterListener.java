/*
 * Registration outcome; UserLoginPresent moves to the login view on success and toasts the message
 * on failure.
 */
package com.tb.education.listener;

/**
 * 注册结果的监听器
 */
public interface RegisterListener {
	
	void registerSuccessful();
	
	void registerFailed(String msg);
}

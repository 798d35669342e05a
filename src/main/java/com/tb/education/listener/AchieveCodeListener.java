/*
 * Callback pair telling whether sending a code succeeded, with a failure message.
 */
package com.tb.education.listener;

/**
 * 获取验证码的监听器
 */
public interface AchieveCodeListener {
	
	void sendCodeSuccess();
	
	void sendCodeFailed(String msg);
}

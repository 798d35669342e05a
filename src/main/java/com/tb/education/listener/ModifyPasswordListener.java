/*
 * Outcome callbacks for a password change, neither carrying any data.
 */
package com.tb.education.listener;

/**
 * 修改密码的监听器
 */
public interface ModifyPasswordListener {
	
	void modifySuccess();
	
	void modifyFailed();
}

/*
 * Success and failure callbacks, each tagged with an int request code and an untyped result.
 */
package com.tb.education.listener;

/**
 * 请求慕课数据的监听器
 */
public interface CourseSelectInfoListener {
	
	void reqSuccess(int reqCode, Object obj);
	
	void reqFailed(int reqCode, Object obj);
}

/*
 * Success and failure callbacks, each carrying an untyped result object.
 */
package com.tb.education.listener;

/**
 * 请求慕课列表的监听器
 */
public interface CourseInfoListener {

	void reqSuccess(Object obj);
	
	void reqFailed(Object obj);
}

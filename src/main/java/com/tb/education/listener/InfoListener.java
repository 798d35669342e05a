/*
 * Result callbacks tagged with a request code; the presenters here act only when it equals
 * OkHttpClientManager.ACHIEVE_CODE.
 */
package com.tb.education.listener;

/**
 * 请求数据的监听器
 */
public interface InfoListener {
	
	void reqSuccess(int reqCode, Object obj);
	
	void reqFailed(int reqCode, Object obj);
}

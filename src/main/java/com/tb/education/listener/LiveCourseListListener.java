/*
 * Success hands over the raw OkHttp Response; failure carries no detail.
 */
package com.tb.education.listener;

import okhttp3.Response;

/**
 * 请求直播课程列表的监听器
 */
public interface LiveCourseListListener {
	
	void reqCourseLiveListSuccess(Response response);
	
	void reqFailed();
}

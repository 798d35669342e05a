package com.tb.education.listener;

/**
 * 课程列表刷新监听器
 */
public interface LiveListListener {
}

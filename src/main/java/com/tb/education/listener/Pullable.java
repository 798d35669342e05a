package com.tb.education.listener;

/**
 * 实现此接口的View，能够被上拉或下拉。
 */
public interface Pullable {
	/**
	 * 判断此View是否可以再向下显示更多的内容
	 * 
	 * @return true，可以，否则不行。
	 */
	boolean canPullDown();

	/**
	 * 判断此View是否可以再向上显示更多的内容
	 * 
	 * @return true，可以，否则不行。
	 */
	boolean canPullUp();

}

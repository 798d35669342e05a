package com.dorraria.base.broadcast;

/**
 * uisdk广播相关宏注册类
 * @description: uisdk广播相关宏注册类
 */
public class TBUISDKBroadcastMarcs {
	
	/**
	 * 主持人修改操作广播
	 */
	public static final String TBUISDK_BROADCAST_MODIFY_PRESENTER = "ModifyPresenter";
	
}

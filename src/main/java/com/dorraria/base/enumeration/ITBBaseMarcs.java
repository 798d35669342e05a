/*
 * Holds only constants and no logic: string keys under which screens and notifications pass
 * values, int activity request codes, and two picture-source values. Every string key differs from
 * every other, so two senders using different constants cannot overwrite each other's entry. The
 * request codes run from 7 through 13 with no value repeated, which lets a result handler tell the
 * returning screen apart; a new code needs a number not yet taken. Each field is a static final
 * primitive or string, so it is a compile-time constant copied into the classes that use it, and
 * changing a value means rebuilding those callers as well.
 */
package com.dorraria.base.enumeration;

/**
 * uisdk功能相关对应的数据定义
 * @description: uisdk功能相关对应的数据定义
 */
public class ITBBaseMarcs {
	/** 向新建会议界面、加入会议界面、跳转选择相册界面传递对应的启动code */
	public static final String TB_CONF_CMDLINE = "cmdline";

	/** 向会议版头界面、文档浏览界面、公共方法类传递对应的视频对象 */
	public static final String TB_CONF_VIDEOINFO = "video_info";

	/** 会议列表参加音视频启动自身独立界面通信信息 */
	public static final String TB_CONF_CONF_INFO = "conf_info";
	/** 同步列表参加音视频启动自身独立界面通信信息 */
	public static final String TB_CONF_SYNC_INFO = "sync_info";

	/** 参会人数列表数据通信定义 */
	public static final String TB_CONF_MEMBERS = "members";

	/** 文档浏览界面的doc ID */
	public static final String TB_CONF_DOC_ID = "doc_id";

	/** 文档浏览界面定义进入浏览界面时的curPageID */
	public static final String TB_CONF_CUR_PAGE_ID = "cur_page_id";

	/** 文档浏览界面定义是否隐藏会议工具栏的信息，发起屏幕分享时会隐藏，关闭时会显示 */
	public static final String TB_GHW_CONF_TOOLBAR_SHOW = "bGhwToolBarShow";

	/**
	 * im 界面定义的 请求码：设置site界面的
	 */
	public static final int TB_IM_SETSITE_ACTIVITY_REQUESTCODE = 7;

	// 文档浏览界面
	/** 请求码：文档浏览界面的 */
	public static final int TB_CONF_CONFDOCVIEWER_ACTIVITY_REQUESTCODE = 8;
	/** 请求码：选择页界面的 */
	public static final int TB_CONF_CONFSELPAGE_ACTIVITY_REQUESTCODE = 9;
	// 选择文档界面
	/** 选择文档界面定义的 请求码：进入选择相机或图片的 */
	public static final int TB_CONF_CONFASERT_ACTIVITY_REQUESTCODE = 10;
	/** 文档浏览界面定义的 请求码：进入选择画板的 */
	public static final int TB_CONF_CONFJVR_ACTIVITY_REQUESTCODE = 11;

	// 做全局通知用的
	/** 向im传递电话的状态 */
	public static final String TB_XW_SENDBROADCAST_PHEONE_STATE_SET = "send_phone_state_set";

	/** 注册界面的requestcode */
	public static final int TB_IM_REGISTER_ACTIVITY_REQUESTCODE = 12;

	/** 登录类型 */
	public static final String TB_IM_LOGIN_TYPE = "login_type";

	/**
	 * 创建会议的时候是否含有密码存在
	 */
	public static final String TB_IM_HAS_PWD_CONF = "has_pwd_conf";

	/**
	 * 创建会议界面通知里面是用什么类型来进入的
	 */
	public static final String TB_IM_CREATE_CONF_BY_CONF_LIST = "by_conf_list";

	/** 扫码会议号 */
	public static final String TB_IM_MEETING_ID = "meeting_id";

	/** 扫码会议密码 */
	public static final String TB_IM_MEETING_PWD = "meeting_pwd";

	/** 进会的会议号链接 */
	public static final String TB_IM_JOIN_LINK = "join_link";

	/**匿名会议*/
	public static final String TB_IM_ANONYMOUS = "anonymous";

	/**
	 * 定义设置站点名
	 */
	public static final String TB_IM_SITENAME = "sitename";

	/**
	 * 清除登录信息
	 */
	public static final String TB_IM_CLEAR_LOGININFO = "clear_logininfo";
	/**
	 * 从哪个界面进入登录
	 */
	public static final String TB_IM_LOAED_FROM_LOGIN = "login_from";

	/**
	 * 定义退会原因
	 */
	public static final String TB_CONF_LEAVE_CONF_REASON = "leave_conf_reason";
	/**
	 * 向conf_selPage界面添加发送图片的方式、相机或是相册
	 */
	public static final int TB_CONF_SEND_PIC_SOURCE_TYPE_CAMERA = 0;
	/**
	 * Album value, paired with the camera value 0 just above; the Javadoc above it covers both,
	 * and these are picture-source values rather than request codes.
	 */
	public static final int TB_CONF_SEND_PIC_SOURCE_TYPE_PIC = 1;
	/**
	 * 模块类型
	 */
	public static final String TB_CONF_MODULE_TYPE = "module_type";

	/**
	 * 启动音视频给会议界面一个标记是是否打开后置摄像头
	 */
	public static final String TB_CONF_CAMERA_OPEN = "camera_open";
	/**
	 * 会议时间通知
	 */
	public static final String TB_CONF_TIME_TOTAL = "conf_time_total";
	/**
	 * 进会类型
	 */
	public static final String TB_CONF_JOIN_CONF_TYPE = "conf_type";
	/**
	 * 联系界面向会议界面发送会议信息，如果创建了会议就是创建会议，否者就是加入会议
	 */
	public static final String TB_CONF_JOIN_CONFERENCE_INFO = "join_conf_info";
	/**
	 * 请求码：会议历史的
	 */
	public static final int TB_IM_CONFLIST_ACTIVITY_REQUESTCODE = 13;
}

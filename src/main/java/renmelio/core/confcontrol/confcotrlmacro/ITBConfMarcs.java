/*
 * Holds the numeric and string constants used for conference control: screen layout codes, bit
 * masks for operations, user state, data and permissions, sequential in-meeting command codes,
 * parameter key names and priority weights. Nothing is computed and no state changes, so there is
 * no call order to keep. The flag groups use distinct powers of two that are combined with OR and
 * tested with AND. The layout and command groups are plain numbers that must be compared with
 * equality.
 */
package renmelio.core.confcontrol.confcotrlmacro;

/**
 * Has only static final members and no instance fields, so every value is read through the class
 * name.
 */
public class ITBConfMarcs {

    /**
     * Layout codes are short values and are matched by equality, not as bits. There are 35 codes,
     * each distinct, covering 1 to 36 with 26 unassigned, so a range check such as 1 <= v <= 36
     * also lets 26 through.
     */
    public static final short TB_SPLIT_SCREEN_THREE = 1;//三分屏
    public static final short TB_SPLIT_SCREEN_CONF_INFO = 2;//会议详情
    public static final short TB_SPLIT_SCREEN_ONE_SHARE_DATA = 3;//一个共享数据
    public static final short TB_SPLIT_SCREEN_IN_SCREEN = 4;//画中画
    public static final short TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO = 5;//一个本地视频
    public static final short TB_SPLIT_SCREEN_ONE_REMOTE_VIDEO = 6;//一个远端视频
    public static final short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA = 7;//本地视频和共享数据 4:5
    public static final short TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA = 8;//远端视频和共享数据 4:5
    public static final short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL = 9;//隐藏本地视频下的本地视频+远端视频+辅流
    public static final short TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL = 10;//隐藏本地视频下的远端视频+主流+辅流
    public static final short TB_SPLIT_SCREEN_IN_SCREEN_AND_HIDE_LOCAL = 11;//隐藏本地视频下的画中画
    public static final short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_CONF_DATA_ZOOM_IN = 12;//本地视频+会议数据(远端共享数据 本地视频大窗口)
    public static final short TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_CONF_DATA_ZOOM_IN = 13;//远端视频+会议数据(远端共享数据 远端视频大窗口)
    public static final short TB_SPLIT_SCREEN_THREE_CONF_DATA_ZOOM_IN = 14;//远端视频+远端共享数据(大窗口)+远端辅流
    public static final short TB_SPLIT_SCREEN_THREE_HIDE_LOCAL_CONF_DATA_ZOOM_IN = 15;//远端视频(大窗口)+远端共享数据+远端辅流隐藏本地视频
    public static final short TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO_HIDE_LOCAL = 16;//关闭本地视频
    public static final short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL_OPEN_CAMERA = 17;//隐藏本地视频下的本地视频+远端视频+辅流(打开摄像头)
    public static final short TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_OPEN_CAMERA = 18;//隐藏本地视频下的远端视频+主流+辅流(开启摄像头)
    public static final short TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO_HIDE_LOCAL_OPEN_CAMERA = 19;//隐藏本地视频(开启摄像头)
    public static final short TB_SPLIT_SCREEN_IN_SCREEN_AND_HIDE_LOCAL_OPEN_CAMERA = 20;// 隐藏本地视频下的画中画(开启本地摄像头)
    public static final short TB_SPLIT_SCREEN_TWO_CONFDATA_AND_SIS_VIDEO = 21;//远端主流+远端共享数据 不含辅流
    public static final short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO = 22;//隐藏远端视频的时候本地视频默认显示在中心位置
    public static final short TB_SPLIT_SCREEN_IN_SCREEN_AND_LOACAL_VIDEO_SHOW_IN_BOTTOM_RIGHT_CORNER = 23;//会议数据(远端共享数据 本地视频大窗口) 本地小窗位于右下角 显示远端视频 接近静音状态下
    public static final short TB_SPLIT_SCREEN_TWO_DATA_AND_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO = 24;//隐藏远端视频时的远端共享数据+本地视频 本地视频默认在中心位置(显示为三分)(只有在辅流激活时候才下发此消息)
    public static final short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL_OPEN_CAMERA_CONF_DATA_ZOOM_IN = 25;//隐藏本地视频下的本地视频+远端视频+辅流(打开摄像头)+远端共享数据(大窗口)
    /**
     * The numbering goes from 25 straight to 27 here.
     */
    public static final short TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA_REMOTE_ZOOM_IN = 27;//远端视频+共享数据(远端视频大窗口)不含辅流
    public static final short TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_REMOTE_ZOOM_IN = 28;//隐藏本地视频下 远端视频(大窗口)+远端共享数据+远端辅流
    public static final short TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_OPEN_CAMERA_REMOTE_ZOOM_IN = 29;//显示本地视频下 远端视频(大窗口)+远端共享数据+远端辅流
    public static final short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_LOCAL_ZOOM_IN = 30;//显示本地视频 本地视频+远端共享数据(本地视频大窗口)+远端辅流
    public static final short TB_SPLIT_SCREEN_THREE_VIDEO_ZOOM_IN = 31;//显示本地视频 远端视频+远端共享数据+远端辅流(远端视频大窗口)
    public static final short TB_SPLIT_SCREEN_TWO_DATA_AND_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO_LOCAL_ZOOM_IN = 32;//隐藏远端视频时的远端共享数据+本地视频(本地视频大窗口)
    /**
     * 36 is declared ahead of 33, so source order differs from numeric order and does not give a
     * sorted list.
     */
    public static final short TB_SPLIT_SCREEN_IN_SCREEN_ZOOM_IN = 36;//画中画(远端共享数据 远端视频大窗口)
    public static final short TB_SPLIT_SCREEN_THREE_REMOTE_ZOOM_IN = 33;// 远端视频 远端共享数据 远端辅流View(远端视频大窗口)
    /**
     * The two vertical layouts take 34 and 35, between the zoom codes 33 and 36.
     */
    public static final short TB_SPLIT_SCREEN_VERTICAL_TWO_SCREEN = 34; //竖屏2分屏(本地&辅流不显示,不分大小窗口,1:1:1显示)
    public static final short TB_SPLIT_SCREEN_VERTICAL_ONE_SCREEN = 35; //竖屏1分屏（只显示辅流区域）

    /** VideoChannelInfo结构体的成员变量id */
    public static final byte VIDEO_CHANEL_ID = 1;

    //会议操作
    public static final int CONF_OPERATION_SEND_VIDEO = 1;//发送视频
    /**
     * The operation flags are powers of two (1, 2, 4, 8, 16, 32, 64, 128, 1024), so several can
     * share one int. For example, send video, send audio and play video give 1|4|8 = 13, and 13 &
     * CONF_OPERATION_SEND_AUDIO is 4, which is non-zero, so audio is set.
     */
    public static final int CONF_OPERATION_CONF_SYNCHR = 2;//会议同步
    public static final int CONF_OPERATION_SEND_AUDIO = 4;//发送音频
    public static final int CONF_OPERATION_PLAY_VIDEO = 8;//播放视频
    /**
     * Host (32) is declared before presenter (16), but the two are still separate bits and can be
     * set together as 48.
     */
    public static final int CONF_OPERATION_HOST = 32;//主持人操作权限
    public static final int CONF_OPERATION_PRESNTER = 16;//演讲者操作权限
    public static final int CONF_OPERATION_RECEIVE_REMOTE_VIDEO = 64;//订阅远端视频
    public static final int CONF_OPERATION_HIDE_LOCAL_VIDEO = 128;//关闭本地视频
    /**
     * 1024 is 1<<10; no name in this group uses 256 or 512.
     */
    public static final int CONF_OPERATION_HOST_VIDEO_POLL = 1024;//轮询

    /**
     * 会议参数节点名
     */
    public static final String NODE_USERNAME = "username";//用户名
    /**
     * These keys are matched character for character, and String.equals is case-sensitive, so each
     * spelling must be copied exactly. The styles vary between all-lowercase, camelCase and
     * underscore.
     */
    public static final String NODE_SITENAME = "sitename";//endpoint sitename
    public static final String NODE_MODULE = "module";//模块名称
    public static final String NODE_USERTYPE = "userType";//用户类型
    public static final String NODE_APPKEY = "appKey";//应用appkey
    public static final String NODE_APPPWD = "appPwd";//用户在应用端的密码
    public static final String NODE_USERPWD = "userPwd";//用户在运营端的密码
    public static final String NODE_MEETINGID = "meetingId";//会议id
    public static final String NODE_MEETINGPWD = "meetingPassword";//会议密码
    /**
     * "displayname" is all lowercase while the host key below is camelCase "hostDisplayname", so
     * "displayName" matches neither.
     */
    public static final String NODE_DISPLAYNAME = "displayname";//用户昵称
    public static final String NODE_HOST_DISPLAYNAME = "hostDisplayname";//主持人昵称
    public static final String NODE_HAS_HOST = "hasHost";//会议中是否有主持人
    public static final String NODE_HEADPORTRAIT = "headPortrait";//用户头像
    public static final String NODE_MEETINGTOPIC = "meetingTopic";//会议名称
    public static final String NODE_MEETINGHOSTPWD = "meetingHostPwd";//会议主持人密码
    public static final String NODE_DURATION = "meetingDuration";//会议时长
    public static final String NODE_TALK_MODE = "talkMode";
    /**
     * This key uses an underscore, unlike the camelCase keys around it.
     */
    public static final String NODE_CREATECONFDISPLAYNAME = "createconf_displayname";
    public static final String NODE_MEETINGSTARTTIME = "meetingStartTime";
    public static final String NODE_SHOW_DISPLAYNAME = "showDisplayname";
    public static final String NODE_SHOW_INVITED_VIEW = "showInvitedView";//是否显示 参与列表中的"正在呼叫..."
    /**
     * The down and up static or drop counters form pairs with parallel names, and the step bitrate
     * key sits between them in the declarations.
     */
    public static final String NODE_MEETING_DOWN_STATIC_COUNT = "downStaticCount";//下行静止次数
    public static final String NODE_MEETING_DOWN_DROP_STATIC_COUNT = "downDropStaticCount";//下行突降次数
    public static final String NODE_MEETING_UP_STATIC_COUNT = "upStaticCount";//上行静止次数
    public static final String NODE_MEETING_STEP_BITRATE = "stepBitrate";// 步进码率
    public static final String NODE_MEETING_UP_DROP_STATIC_COUNT = "upDropStaticCount";//上行突降次数
    public static final String NODE_MEETING_DOWN_CONTINOUS_NO_DROP_STATICS_COUNT = "downContinousNoDropStaticsCount";//下行连续无突降统计时间
    public static final String NODE_MEETING_UP_CONTINOUS_NO_DROP_STATICS_COUNT = "upContinousNoDropStaticsCount";//上行连续无突降统计时间
    public static final String NODE_MEETING_SCHEDULED_STARTTIME = "scheduledStartTime";//计划开始时间
    public static final String NODE_MEETING_SCHEDULED_ENDTIME = "scheduledEndTime";//计划结束时间
    public static final String NODE_MEETING_SCHEDULED_ALERT_TIME = "scheduledAlertTime";//结束前提示时间
    public static final String NODE_MEETING_SCHEDULED_ALLOW_STARTTIME = "scheduledAllowStartTime";//提前进入时间
    public static final String NODE_MEETING_SCHEDULED_FORCE_ENDTIME = "scheduledForceEndTime";//结束后继续时间
    /**
     * The note gives the value meanings: 0 turns automatic bitrate off, and 1 turns it on after
     * the bitrate was replaced.
     */
    public static final String NODE_AUTOADJUSTVIDEOBITRATE = "autoAdjustVideoBitrate";//0:关闭自动码率,1:替换码率成功 启用自动码率
    /**
     * This key is also underscore-separated, with a lowercase prefix.
     */
    public static final String NODE_VIDEO_VERSION = "sdk_video_version";
    /**
     * 会中操作(用户)
     */
    public static final int SWSTP_UNKOWN = 0x0000;
    /**
     * The command codes count up one by one and are not bits, so compare them with ==. A mask test
     * fails here: REMOTE_VIDEO_ALLOW is 0x0003, and 0x0003 & REMOTE_AUDIO_ALLOW (0x0001) is
     * non-zero even though they are different commands.
     */
    public static final int SWSTP_REMOTE_AUDIO_ALLOW = 0x0001;//主持人允许申请音频
    public static final int SWSTP_REMOTE_AUDIO_FORBID = 0x0002;//主持人禁止申请音频
    public static final int SWSTP_REMOTE_VIDEO_ALLOW = 0x0003;//主持人允许申请视频
    public static final int SWSTP_REMOTE_VIDEO_FORBID = 0x0004;//主持人禁止申请视频

    /**
     * Allow and forbid come in adjacent pairs. In the pairs from 0x0001 to 0x000E the allow code
     * is odd and the forbid code is the even value right after it.
     */
    public static final int SWSTP_REMOTE_FILETRANS_ALLOW = 0x0005;//主持人允许文件传输
    public static final int SWSTP_REMOTE_FILETRANS_FORBID = 0x0006;//主持人禁止文件传输

    public static final int SWSTP_REMOTE_IMSEND_ALLOW = 0x0007;//主持人允许发送IM消息
    public static final int SWSTP_REMOTE_IMSEND_FORBID = 0x0008;//主持人禁止发送IM消息

    public static final int SWSTP_REMOTE_MTGRECORD_ALLOW = 0x0009;//主持人允许会议录制
    public static final int SWSTP_REMOTE_MTGRECORD_FORBID = 0x000A;//主持人禁止会议录制

    public static final int SWSTP_REQ_AUDIO_ALLOW = 0x000B;//允许会议参与人员申请音频
    public static final int SWSTP_REQ_AUDIO_FORBID = 0x000C;//禁止会议参与人员申请音频
    public static final int SWSTP_REQ_VIDEO_ALLOW = 0x000D;//允许会议参与人员申请视频
    public static final int SWSTP_REQ_VIDEO_FORBID = 0x000E;//禁止会议参与人员申请视频
    public static final int SWSTP_ASSIGN_HOST = 0x000F;//指定主持人
    public static final int SWSTP_ASSIGN_PRESENTER = 0x0010;//指定演讲者
    public static final int SWSTP_HOSTCTRLVIDEO_SUBSCRIBE = 0x0011;//主持人强制订阅视频
    public static final int SWSTP_HOSTCTRLVIDEO_UNSUBSCRIBE = 0x0012;//主持人强制取消订阅视频
    public static final int SWSTP_KICKOUT = 0x0013;//主持人踢人出会议
    public static final int SWSTP_HOST_HANDCLAP = 0x0014;//主持人放掌声
    public static final int SWSTP_FILE_TRANSFER_ADD = 0x0015;//加入文件传输
    public static final int SWSTP_FILE_TRANSFER_DEL = 0x0016;//取消文件传输
    public static final int SWSTP_ECP_PSTN_STATE_CHANGE = 0x0017;//ecp 会中状态改变
    public static final int SWSTP_REMOTE_UPGRADE_INTERACTIVE = 0x0018;// 旁观者升级
    public static final int SWSTP_REMOTE_DEGRADE_BYSTANDER = 0x0019;// 远端降级旁观者
    public static final int SWSTP_REQ_UPGRADE_INTERACTIVE = 0x001A;// 申请升级成互动
    public static final int SWSTP_REMOTE_SET_ASSISTANT = 0x001B;//远端用户设置协助者
    public static final int SWSTP_REMOTE_UNSET_ASSISTANT = 0x001C;//远端用户取消协助者
    public static final int SWSTP_EDU_ALERT_HALFHEARTED = 0x001D;//提示用户不认真听课
    public static final int SWSTP_REMOTE_ANNOTATION_ALLOW = 0x001E;//允许标注
    public static final int SWSTP_REMOTE_ANNOTATION_FORBID = 0x001F;//禁止标注
    public static final int SWSTP_HOST_MODIFY_DISPLAY_NAME = 0x0020;// 互通模式主持人修改显示名
    public static final int SWSTP_REMOVE_BIND = 0x0021;// 移除绑定
    public static final int SWSTP_FILE_TRANSFER_CLOSE_TAB = 0x0022;// 关闭待审核文件tab栏
    public static final int SWSTP_QA_ANSWER_QUESTION = 0x0023;//问答中参加者已被老师回答
    public static final int SWSTP_READY_TO_SPEAK_PROMPT = 0x0024;//点击准备发言时的提示
    /**
     * The private chat pair breaks that pattern. Forbid is 0x0029 and is declared first, while
     * allow is the even 0x0028, so parity does not show whether a code allows or forbids.
     */
    public static final int SWSTP_REMOTE_PRIVATECHAT_FORBID = 0x0029;//禁止会议参与人员私聊
    public static final int SWSTP_REMOTE_PRIVATECHAT_ALLOW = 0x0028;//允许会议参与人员私聊
    public static final int SWSTP_REMOTE_AUDIOMODE_ALLOW = 0x002A;//允许语音模式
    public static final int SWSTP_REMOTE_AUDIOMODE_FORBID = 0x002B;//禁止语音模式(自由模式)

    /**
     * 0x0033 is 51. The numbers 0x0025 to 0x0027 and 0x002C to 0x0032 have no names in this class.
     */
    public static final int SWSTP_AUDIO_DISABLE = 0x0033;// 取消音频申请

    /**
     * 会中操作(用户)
     */
    public static final int TB_USER_OPERATION_TALKING = 0x00000001;//话筒发言
    /**
     * Each user operation flag is a separate power of two, so a single int can carry several at
     * once and each is read with (value & flag) != 0.
     */
    public static final int TB_USER_OPERATION_AUDIO_REJECT = 0x00000002;//音频拒绝
    public static final int TB_USER_OPERATION_VIDEO_REJECT = 0x00000004;//视频拒绝
    public static final int TB_USER_OPERATION_AUIDO_REQ_HOST_ACCEPT = 0x00000008;//再次请求
    public static final int TB_USER_OPERATION_VIDEO_REQ_HOST_ACCEPT = 0x00000010;//再次请求
    public static final int TB_USER_OPERATION_AUDIO_ENABLED = 0x00000020;
    public static final int TB_USER_OPERATION_VIDEO_ENABLED = 0x00000040;
    public static final int TB_USER_OPERATION_BYSTANDER_UPGRADE = 0x00000080;//旁观者升级
    public static final int TB_USER_OPERATION_AUDIO_PERMISSION = 0x00000100;
    public static final int TB_USER_OPERATION_AUDIO_SEND_REJECT = 0x00000200;
    /**
     * 0x800 is declared before 0x400 on the next line. The two are distinct bits, so the order
     * only matters to a reader scanning for gaps.
     */
    public static final int TB_USER_OPERATION_AUDIO_FORCE_ENABLED = 0x00000800;//强行开音视频
    public static final int TB_USER_OPERATION_VIDEO_SEND_REJECT = 0x00000400;//视频发送拒绝
    public static final int TB_USER_OPERATION_VIDEO_FORCE_ENABLED = 0x00001000;
    public static final int TB_USER_OPERATION_ANNOTATE_PEN = 0x00002000; //书写
    public static final int TB_USER_OPERATION_ANNOTATE_RUBBER = 0x00004000; //橡皮擦
    /**
     * 0x10000 is 1<<16, which puts the recording flag above the annotation pen and rubber bits.
     */
    public static final int TB_USER_OPERATION_AUDIO_RECORD = 0x00010000; //分贝仪录音

    /**
     * 当前用户数据状态
     */
    public static final int TB_USER_DATA_NULL = 0x00000000;//无数据状态
    /**
     * The empty state is 0, so test it with == TB_USER_DATA_NULL. Any AND with 0 gives 0, so a
     * mask test with this constant is never true.
     */
    public static final int TB_USER_DATA_LOCAL_VIDEO = 0x00000001;//本地视频数据
    public static final int TB_USER_DATA_REMOTE_VIDEO = 0x00000002;//远端视频数据
    public static final int TB_USER_DATA_WB = 0x00000004;//白板数据
    public static final int TB_USER_DATA_DS = 0x00000008;//文档共享数据
    public static final int TB_USER_DATA_AS = 0x00000010;//辅流数据
    /**
     * The seven-digit literal 0x0000020 is still 0x20 = 32, the next bit after the 0x10 data flag.
     */
    public static final int TB_USER_DATA_VIDEO_SACNER = 0x0000020;//扫描仪数据
    /**
     * ALL is its own bit, 0x100, and is not the union of the four kinds it names. WB|DS|AS|SCANNER
     * is 4|8|16|32 = 60 (0x3C), so that union does not set the ALL bit and the ALL bit does not
     * set theirs.
     */
    public static final int TB_USER_DATA_ALL = 0x00000100;//全部数据都显示(白板，文档，辅流，扫描仪)
    /**
     * 0x200 sits just above ALL.
     */
    public static final int TB_USER_DATA_SHOW_LOCAL_VIDEO = 0x00000200;

    /**
     * 当前用户状态
     */
    public static final int TB_USER_STATUS_HOST = 0x00000001;
    /**
     * The 24 status constants are each a distinct power of two, declared out of numeric order. The
     * highest, 0x00800000 (1<<23), is below the int sign bit, so an OR of all of them stays
     * positive.
     */
    public static final int TB_USER_STATUS_PRESENTER = 0x00000002;
    public static final int TB_USER_STATUS_HANDUP = 0x00000004;
    public static final int TB_USER_STATUS_PSTN = 0x00000008;
    public static final int TB_USER_STATUS_HAS_AUDIO = 0x00000010;
    public static final int TB_USER_STATUS_HAS_VIDEO = 0x00000020;
    public static final int TB_USER_STATUS_HAS_VIDEO_CARD = 0x00000040;
    public static final int TB_USER_STATUS_AUDIO_REQ = 0x00000080;
    public static final int TB_USER_STATUS_AUDIO_ENABLED = 0x00000100;
    public static final int TB_USER_STATUS_VIDEO_REQ = 0x00000200;
    public static final int TB_USER_STATUS_VIDEO_ENABLED = 0x00000400;
    public static final int TB_USER_STATUS_VIDEO_SUBSCRIBE = 0x00000800;
    /**
     * The MCU subscribe bit, 0x40000, is separate from VIDEO_SUBSCRIBE (0x800), so one can be set
     * without the other.
     */
    public static final int TB_USER_STATUS_VIDEO_MCU_SUBSCIBE = 0x00040000;
    public static final int TB_USER_STATUS_VIDEO_FAULT = 0x00100000;
    public static final int TB_USER_STATUS_AUDIO_FAULT = 0x00200000;
    /**
     * 0x1000 sits between the subscribe bit 0x800 and the mobile client bit 0x2000, which is
     * declared last.
     */
    public static final int TB_USER_STATUS_ECP_PHONEUSER = 0x00001000;
    public static final int TB_USER_STATUS_APP_BACKGROUND = 0x00400000;
    public static final int TB_USER_STATUS_NETWORK_UNSTABLE = 0x00800000;
    public static final int TB_USER_STATUS_HAS_SPEAKER = 0x00080000; // 媒体面设备ID为0时为扬声器
    /**
     * The note says a clear bit means an interactive member, so (status & this) == 0 reads as
     * interactive.
     */
    public static final int TB_USER_STATUS_BYSTANDER = 0x00004000; // 是否是旁观者,如果该值为0则表示是互动成员，如果为1表示是旁观者
    /**
     * VOIP (0x10000) and PSTN (0x20000) are different bits. Finding one set says nothing about
     * whether the other is clear, so each needs its own test.
     */
    public static final int TB_USER_STATUS_AUDIOMODE_VOIP = 0x00010000; //网络模式
    public static final int TB_USER_STATUS_AUDIOMODE_PSTN = 0x00020000; //电话模式
    public static final int TB_USER_STATUS_ASSISTANT = 0x00008000; // 是否是协助者 1为是
    public static final int TB_USER_STATUS_MOBILE_CLIENT = 0x00002000; //是否是手机客户端
    /**
     * 用户权限
     */
    public static final int TB_USER_PERMISSION_SENDAUDIO = 0x00000001;//发送音频权限
    /**
     * The permission values are tested as bits with (value & flag) != 0.
     */
    public static final int TB_USER_PERMISSION_SENDVIDEO = 0x00000002;//发送视频权限
    public static final int TB_USER_PERMISSION_ANNOTATION = 0x00000004;//标注权限
    public static final int TB_USER_PERMISSION_SENDIM_BROADCAST = 0x00000008;//广播消息
    public static final int TB_USER_PERMISSION_SENDIM_P2P = 0x00000010;//点对点消息
    public static final int TB_USER_PERMISSION_FILETRANSFER = 0x00000020;//文件传输
    public static final int TB_USER_PERMISSION_RECORD_CLIENT = 0x00000040;//录制权限
    public static final int TB_USER_PERMISSION_RECVAUDIO = 0x00000080;//接收音频
    /**
     * INIT_MUTE has the same value, 0x80, as RECVAUDIO above, so a mask test with either name
     * gives the same answer for any value.
     */
    public static final int TB_USER_PERMISSION_INIT_MUTE = 0x00000080;//禁用本地音频权限
    public static final int TB_USER_PERMISSION_INIT_BLIND = 0x00000100;//禁用本地视频权限
    /**
     * PRIVATE_CHAT has the same value, 0x100, as INIT_BLIND above, so the two names test the same
     * bit.
     */
    public static final int TB_USER_PERMISSION_PRIVATE_CHAT = 0x00000100;//是否可私聊
    /**
     * 0x200 is the only value in this group above 0x100 and is not shared with another name.
     */
    public static final int TB_USER_PERMISSION_AUDIO_MODE = 0x00000200;//语音模式权限

    /**
     * The weights are bytes. The first four are 0, so those conditions add nothing to any total
     * built from these weights.
     */
    public static final byte USER_WEIGHT_PUB_HAS_VIDEO = 0;
    public static final byte USER_WEIGHT_PUB_HAS_AUDIO = 0;
    public static final byte USER_WEIGHT_PUB_PERMISSION_A = 0;
    public static final byte USER_WEIGHT_PUB_PERMISSION_V = 0;
    /**
     * Audio enabled and video enabled both weigh 5, so a user with both gets 10, the same as one
     * hand-up weight.
     */
    public static final byte USER_WEIGHT_PUB_AUDIO_ENABLED = 5;
    public static final byte USER_WEIGHT_PUB_VIDEO_ENABLED = 5;
    /**
     * 100 and 80 fit in a byte (-128 to 127), so the casts leave them unchanged. Adding bytes in
     * Java gives an int: host, presenter and hand-up sum to 100+80+10 = 190, and casting that back
     * to byte would wrap it to -66.
     */
    public static final byte USER_WEIGHT_PUB_HOST = (byte) 100;
    public static final byte USER_WEIGHT_PUB_PRESENTER = (byte) 80;
    /**
     * Hand-up (10) is below both host (100) and presenter (80), so a raised hand alone never
     * outweighs either role.
     */
    public static final byte USER_WEIGHT_PUB_HANDUP = (byte) 10;

    // TB_MSG_GLOBAL_CONTROL 定义
    //是否锁定了会议，0标示没有锁定，1标示锁定
    public static final int TB_GLOBAL_CTRL_LOCK_MTG = 0x01;
    //对应TB_USER_PERMISSION_RECORD_CLIENT位，文档：TB_MSG_MODIFY_USER_PERMISSION
    public static final int TB_GLOBAL_CTRL_PERMISSION_RECORD_MTG = 0x02;
    //对应TB_USER_PERMISSION_FILETRANSFER位，文档：TB_MSG_MODIFY_USER_PERMISSION
    public static final int TB_GLOBAL_CTRL_PERMISSION_FILETRANS = 0x04;
    //Bit3: 1 标示desktop禁止使用VoIP，VoIP包括自己本地音频外其它人的音频都不能接收
    //Bit3: 0 标示desktop可以使用VoIP, VoIP包括自己本地音频外其它人的音频都接收
    public static final int TB_GLOBAL_CTRL_PERMISSION_NOTUSEVOIP=0x08;
    //Bit 4:  1 标示desktop禁使用网络音频（VOIP）
    //Bit 4:  0 无此限制
    public static final int TB_GLOBAL_CTRL_PERMISSION_AUDIOTALKMODE=0x10;

}

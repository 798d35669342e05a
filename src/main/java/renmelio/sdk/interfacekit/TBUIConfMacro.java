/*
 * Holds shared constants: SDK return codes, where zero means success, and video version values.
 */
package renmelio.sdk.interfacekit;

public class TBUIConfMacro {

    public static final int ERETURNCODE_OK = 0;
    public static final int ERETURNCODE_STATUS_ERROR = 1;//状态错误
    public static final int ERETURNCODE_PARMS_INVALID = 2;//参数不合法
    public static final int ERETURNCODE_JOIN_STATUS_ERROR = 3;//加入会议状态错误

    /**
     * Only versions 1 and 3 are defined here.
     */
    public static final int ESDK_VIDEO_VERSION_1 = 1;
    public static final int ESDK_VIDEO_VERSION_3 = 3;
}

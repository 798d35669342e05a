/*
 * Holds video configuration values and key names as mutable statics, and formats a playback
 * position in milliseconds as clock text.
 */
package com.tb.education.Utils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class VideoUtils {
    public static String VIDEO_URL = "videoUrl";

    /************************
     * App视频相关配置
     *******************************/
    public static int VIDEO_TYPE = 2;
    public static String APP_PACKAGE_NAME = "com.zrill.tt";
    public static String VIDEO_APP_KEY = "YOUR_VIDEO_APP_KEY";

    public static String VIDEO_NAME="video_name";
    public static String COURSE_NAME="course_name";
    public static String VIDEO_ID="video_id";

    /**格式化进度**/
    public static String formatPosition(long position) {
        SimpleDateFormat sdf = null;
        // Positions of one hour (3,600,000 ms) or more use HH:mm:ss, shorter ones mm:ss; the GMT
        // zone keeps local offsets out, so 65,000 ms gives "01:05".
        if (position >= 1 * 60 * 60 * 1000) {
             sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        } else {
            sdf = new SimpleDateFormat("mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        }

        return sdf.format(position);
    }
}

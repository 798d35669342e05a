/*
 * Keeps the signed-in user's details in static fields shared across the app.
 */
package com.tb.education.Utils;

public class UserInfoUtils {
    public static int userId;//用户ID
    public static String userName;//用户名
    public static String realName;//真实姓名
    public static String phoneNumber;//手机号
    public static String phoneNumberS;//手机号
    public static String userPassword;//用户密码
    public static String userAvatar;


    public static String gradeName;
    public static String className;


    /**
     * Resets only the id, user name and password; the other profile fields keep their last values.
     */
    public static void setNull() {
        userName = null;
        userPassword = null;
        userId = 0;
    }
}

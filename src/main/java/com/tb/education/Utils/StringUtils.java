package com.tb.education.Utils;

/**
 * Password rule: "密码必须包含字母和数字且长度为6-20位".
 */
public class StringUtils {

    /**
     * True for 6 to 20 letters and digits with at least one letter and one digit.
     */
    public static boolean isLetterDigit(String text) {
        return text != null && text.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$");
    }
}

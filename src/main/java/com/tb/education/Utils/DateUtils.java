/*
 * Converts between epoch times and display text with SimpleDateFormat in the device's default time
 * zone, and classifies a scheduled start against a reference time. Some methods take milliseconds
 * and some take seconds, so each caller must pass the unit its method divides or multiplies by.
 * Parse failures are printed and yield 0 rather than an exception. isOutDay combines a seconds
 * difference with getCurrentStringTime or getCurrentInDayTime to fill a LiveTimeEntity.
 */
package com.tb.education.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {


    /**
     * startTime is in milliseconds and times is in seconds, so newTime is the seconds from
     * startTime to times. Example: startTime 1,000,000 and times 4,600 give 3,600, which is within
     * a day, so flag 2 and time "1小时0分".
     */
    public LiveTimeEntity isOutDay(long startTime, long times) {
        LiveTimeEntity entity = new LiveTimeEntity();
        long newTime = (times - startTime / 1000);
        // More than 86,400 seconds ahead counts as another day and shows the full date-time of
        // times; exactly 86,400 still falls to the countdown branch.
        if (newTime > 24 * 60 * 60) {
            entity.flag = 0;
            entity.isOutDay = true;
            entity.time = getCurrentStringTime(times * 1000);
        } else if (newTime < 0) {
            entity.flag = 1;
            entity.isOutDay = false;
            entity.time = getCurrentStringTime(times * 1000);
        } else {
            entity.flag = 2;
            entity.isOutDay = false;
            entity.time = getCurrentInDayTime(newTime);
        }

        return entity;
    }

    /**
     * Inner non-static class, so instances need an enclosing DateUtils, which isOutDay provides.
     */
    public class LiveTimeEntity {
        public String time;
        public boolean isOutDay;
        public int flag; // 0：隔天，1：已经开始，2：倒计时
    }

    public static String getCurrentStringTime(long time) {
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateTime = formatYear.format(new Date(time));
        return dateTime;
    }

    public static String getTimeWithLongTime(long time) {
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Takes seconds, unlike getCurrentStringTime, which takes milliseconds.
        String dateTime = formatYear.format(new Date(time * 1000));
        return dateTime;
    }

    public static long getLongTime(String time) {
        long longTime = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Result is milliseconds at local midnight of that date, or 0 on a parse error.
            longTime = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longTime;
    }

    public static int getIntTime(String time) {
        long longTime = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            longTime = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Seconds are cast to int, so only instants up to Integer.MAX_VALUE seconds after the
        // epoch keep their value; a parse error gives 0.
        return (int) (longTime / 1000);
    }

    public static String getTime(long time) {
        SimpleDateFormat formatYear = new SimpleDateFormat("HH:mm");
        String dateTime = formatYear.format(new Date(time));
        return dateTime;
    }

    public static String getCurrentInDayTime(long times) {
        String dateTimeString = "";
        // Under an hour only minutes show, so 59 seconds gives "0分"; otherwise hours and leftover
        // minutes show, e.g. 5,430 gives "1小时30分".
        if (times < 60 * 60) {
            dateTimeString = times / 60 + "分";
        } else {
            dateTimeString += times / (60 * 60) + "小时";
            dateTimeString += (times - times / (60 * 60) * 60 * 60) / 60 + "分";
        }
        return dateTimeString;
    }

    public static int getCurrentDay(String time) {
        long times = System.currentTimeMillis();
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy-MM-dd");
        String dateTime = formatYear.format(new Date(times));
        // Joins today's local date with an "HH:mm" string, so "08:30" gives today at 08:30 as
        // epoch seconds.
        String dateTimeString = dateTime + " " + time;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long longTime = 0;
        try {
            longTime = sdf.parse(dateTimeString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) (longTime / 1000);
    }

    public static String getMonthHour(long time) {
        SimpleDateFormat formatYear = new SimpleDateFormat("MM-dd HH:mm");
        String dateTime = formatYear.format(new Date(time));
        return dateTime;
    }

    public static long getCurrentTime() {
        Date dt = new Date();
        Long time = dt.getTime();
        return time;
    }

}

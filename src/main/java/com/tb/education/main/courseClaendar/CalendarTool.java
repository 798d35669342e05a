package com.tb.education.main.courseClaendar;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The days of a month for the course calendar. It remembers the month it last gave, which
 * getNowCalendar returns (today's month at first).
 */
public class CalendarTool {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Point mShownMonth;

    public CalendarTool(Context context) {
        Calendar today = Calendar.getInstance();
        mShownMonth = new Point(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /** x is the year, y the month (1-12). */
    public Point getNowCalendar() {
        return new Point(mShownMonth);
    }

    /** The month's days, day 1 first. */
    public List<DateEntity> getDataEntityList(int year, int month) {
        mShownMonth.set(year, month);
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        List<DateEntity> list = new ArrayList<DateEntity>();
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            DateEntity entity = new DateEntity();
            entity.year = year;
            entity.month = month;
            entity.day = d;
            entity.isSelfMonthDate = true;
            entity.isNowDate = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1
                    && today.get(Calendar.DAY_OF_MONTH) == d;
            entity.weekDay = WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
            list.add(entity);
        }
        return list;
    }
}

/*
 * Serializable value for one calendar day: year, month and day, flags for whether it belongs to
 * the shown month and is today, and a weekday label.
 */
package com.tb.education.main.courseClaendar;

import java.io.Serializable;

public class DateEntity implements Serializable {

	public int year;
	public int month;
	public int day;
    /**
     * 是否是本月的日历
     */
    public boolean isSelfMonthDate;
    /**
     * 该日期是否是今天
     */
    public boolean isNowDate;

    public String weekDay;
}

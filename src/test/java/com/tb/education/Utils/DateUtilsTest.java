/*
 * Checks the three outcomes of DateUtils.isOutDay. It takes the current time in milliseconds and a
 * lesson time in seconds, as the pairing of 999 with 999000L shows.
 */
package com.tb.education.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The status line of the course lists (E10, E14): a countdown, an ended lesson, a later day. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void isOutDayGivesCountdownEndedOrDate() {
        DateUtils dateUtils = new DateUtils();
        long now = 1000000L;

        // 3725 s ahead is one hour, two minutes and five seconds: flag 2 and the countdown
        // "1小时2分", with the seconds dropped. 3599 s ahead gives "59分", with no hour part.
        DateUtils.LiveTimeEntity soon = dateUtils.isOutDay(now, 1000 + 3725);
        assertEquals(2, soon.flag);
        assertEquals("1小时2分", soon.time);
        assertEquals("59分", dateUtils.isOutDay(now, 1000 + 3599).time);

        DateUtils.LiveTimeEntity ended = dateUtils.isOutDay(now, 999);
        assertEquals(1, ended.flag);
        assertEquals(DateUtils.getCurrentStringTime(999000L), ended.time);

        // 86401 s is one second more than a day ahead, which gives flag 0 and a date instead of a
        // countdown.
        DateUtils.LiveTimeEntity later = dateUtils.isOutDay(now, 1000 + 86401);
        assertEquals(0, later.flag);
        assertEquals(DateUtils.getTimeWithLongTime(1000 + 86401), later.time);
    }
}

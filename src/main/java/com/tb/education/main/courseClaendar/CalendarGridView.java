package com.tb.education.main.courseClaendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The course calendar's month grid, a week a row.
 */
public class CalendarGridView extends GridView {

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
    }
}

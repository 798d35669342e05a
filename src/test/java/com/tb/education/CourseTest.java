/*
 * Robolectric tests for the course screens: the main list when signed out or in, course details
 * with the lesson plan and study record, the course calendar, and the course centre. Each test
 * signs in where it needs to, builds the activity, and waits for the server data to fill a list.
 * waitForRows then lays that list out so that row views exist for text and visibility checks.
 * Clicks on rows are checked through the intents they start: VideoViewActivity for recorded
 * lessons and ConfWithDataActivity for live ones. The conference module is destroyed after each
 * test.
 */
package com.tb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraria.activity.ConfWithDataActivity;
import com.dorraria.export.TBConfUISDK;
import com.tb.education.db.MyCourseDb;
import com.tb.education.main.adapter.CourseCalendarAdapter;
import com.tb.education.main.view.CourseCalendarActivity;
import com.tb.education.main.view.CourseCenterDetailActivity;
import com.tb.education.main.view.CourseDetailsActivity;
import com.tb.education.main.view.MainActivity;
import com.tb.education.video.view.VideoViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** E3, E10-E12 and E14-E16: the course lists, details, calendar and joining a live lesson. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest extends EduTestBase {

    @After
    public void leaveConference() {
        // Destroys the conference module so SDK state from a joined lesson does not carry into the
        // next test.
        TBConfUISDK.getInstance().destroyModule();
    }

    private static ListView waitForRows(Activity activity, int listId, final int rows) {
        final ListView list = (ListView) activity.findViewById(listId);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                ListAdapter adapter = list.getAdapter();
                // At least, not exactly, the given number of rows, so extra rows from the server
                // do not stall the wait.
                return adapter != null && adapter.getCount() >= rows;
            }
        });
        // A ListView creates row views only when laid out. Measuring at 720 by 4000 pixels exactly
        // and laying it out at that size makes getChildAt return real rows instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    private static Intent courseIntent(Class<?> screen, String start) {
        // Extras for course 1. The finished count is set under both "finished_num" and
        // "finishedNum", and the URL is empty.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("course_id", "1").putExtra("course_title", "趣味数学")
                .putExtra("start_time", start).putExtra("teacher_name", "王老师").putExtra("finished_num", "2")
                .putExtra("total_num", "4").putExtra("finishedNum", "2").putExtra("url", "");
    }

    @Test
    public void demoCourseWhileSignedOutPlays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = waitForRows(main, R.id.listView, 1);
        // Signed out, row 0 is the demo course, which plays its video from the local server.
        list.performItemClick(null, 0, 0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://" + EduServerProcess.address() + "/video/demo.mp4", play.getStringExtra("videoUrl"));

        // A tap on the login footer's hint is no item.
        View footer = list.getChildAt(1);
        // Down and up share the same down time, and the up comes 50 ms later, short enough to
        // count as a tap. Both land 5 px below the footer's top edge at x 10.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, footer.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, footer.getTop() + 5, 0));
        // Runs the list's delayed tap handling so that any click would have started an activity
        // before the check below.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void myCoursesSignedInRefreshAndNoNetwork() {
        signIn(PHONE, PASSWORD);
        // A row stored earlier with a non-numeric course id.
        android.database.sqlite.SQLiteDatabase db = new MyCourseDb(RuntimeEnvironment.getApplication()).getWritableDatabase();
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(MyCourseDb.USER_ID, UserInfoUtilsId());
        row.put(MyCourseDb.COURSE_ID, "abc");
        db.insert(MyCourseDb.TABLE_NAME, null, row);
        db.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = waitForRows(main, R.id.listView, 2);
        assertEquals("趣味数学", text(list.getChildAt(0), R.id.course_title));
        // The first course is live, so its time field shows the live label instead of a time.
        assertEquals("直播中", text(list.getChildAt(0), R.id.live_time));
        // After loading, the local table holds two course ids for this user.
        assertEquals(2, new MyCourseDb(RuntimeEnvironment.getApplication()).queryCourseId(UserInfoUtilsId()).size());

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a refresh must report it and not start a request.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.mycourse)).onRefresh();
        waitForToast("网络不可用");
        // The spinner is cleared even though no request was made.
        assertTrue(!refresh.isRefreshing());
    }

    private static int UserInfoUtilsId() {
        return com.tb.education.Utils.UserInfoUtils.userId;
    }

    @Test
    public void detailsPlanAndStudyRecord() {
        signIn(PHONE, PASSWORD);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class,
                courseIntent(CourseDetailsActivity.class, String.valueOf(System.currentTimeMillis() / 1000))).setup().get();
        ListView plan = waitForRows(details, R.id.course_plan_listView, 4);
        // The plan lists lessons newest first, with lesson 4 at the top and lesson 1 in the fourth
        // row.
        assertEquals("4", text(plan.getChildAt(0), R.id.pitch_number));
        assertEquals("1", text(plan.getChildAt(3), R.id.pitch_number));
        assertEquals("直播中", text(plan.getChildAt(1), R.id.course_state));
        // rb_right switches to the study record tab, whose adapter already holds two entries.
        details.findViewById(R.id.rb_right).performClick();
        ListView history = (ListView) details.findViewById(R.id.studied_course);
        assertEquals(2, history.getAdapter().getCount());
        // This list is not filled through waitForRows, so it is laid out here to create its rows.
        history.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 720, 2000);
        // Lesson 2 was joined late, lesson 1 on time.
        assertEquals("2", text(history.getChildAt(0), R.id.pitch_number));
        assertEquals(View.VISIBLE, history.getChildAt(0).findViewById(R.id.come_late_img).getVisibility());
        assertEquals(View.GONE, history.getChildAt(1).findViewById(R.id.come_late_img).getVisibility());
        // The header reports lesson 3 as the one currently in class.
        assertTrue(text(details.getWindow().getDecorView(), R.id.having_class).endsWith("第3节"));

        // Row 1 is the live lesson, so clicking it starts the conference room; the joinConf extra
        // must carry 80003.
        plan.performItemClick(plan.getChildAt(1), 1, 1);
        Intent room = shadowOf(details).getNextStartedActivity();
        assertEquals(ConfWithDataActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getStringExtra("joinConf").contains("80003"));
    }

    @Test
    public void calendarMonthDayAndLessons() {
        signIn(PHONE, PASSWORD);
        CourseCalendarActivity calendar = Robolectric.buildActivity(CourseCalendarActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        String month = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        assertEquals(month, text(calendar.getWindow().getDecorView(), R.id.year_tv));
        GridView grid = (GridView) calendar.findViewById(R.id.grid_view);
        // Grid position 0 is day 1, so today's cell sits at the day of the month minus one; on the
        // 15th that is 14.
        final int today = now.get(Calendar.DAY_OF_MONTH) - 1;
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The calendar's lessons are loaded once the progress bar is hidden.
                return calendar_progressHidden(calendar);
            }
        });
        grid.performItemClick(null, today, today);
        assertEquals("今天", text(calendar.getWindow().getDecorView(), R.id.today));
        TextView count = (TextView) grid.getAdapter().getView(today, null, grid).findViewById(R.id.live_num);
        // Today's count is drawn in this colour.
        assertEquals(Color.parseColor("#3f8f9e"), count.getCurrentTextColor());
        ListView lessons = waitForRows(calendar, R.id.listView, 1);
        CourseCalendarAdapter adapter = (CourseCalendarAdapter) lessons.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            lessons.performItemClick(lessons.getChildAt(i), i, i);
            Intent started = shadowOf(calendar).getNextStartedActivity();
            // The live flag picks the action: 1 plays a video, 2 joins the conference, and any
            // other value starts nothing and shows the not-started toast.
            if (adapter.getIsLiveFlag(i) == 1) {
                assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
            } else if (adapter.getIsLiveFlag(i) == 2) {
                assertEquals(ConfWithDataActivity.class.getName(), started.getComponent().getClassName());
            } else {
                assertEquals(null, started);
                assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
            }
        }
        calendar.findViewById(R.id.next_tv).performClick();
        // Moves the calendar by one month so it matches the month the next button shows.
        now.add(Calendar.MONTH, 1);
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(calendar.getWindow().getDecorView(), R.id.year_tv));
        // Today's place in another month is no longer today (a shorter month may lack it).
        int day = Math.min(today, now.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
        grid.performItemClick(null, day, day);
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + (day + 1), text(calendar.getWindow().getDecorView(), R.id.today));
        calendar.findViewById(R.id.last_tv).performClick();
        // The last button returns the calendar to the month it opened on.
        assertEquals(month, text(calendar.getWindow().getDecorView(), R.id.year_tv));
    }

    private static boolean calendar_progressHidden(Activity calendar) {
        return calendar.findViewById(R.id.progressBar_container).getVisibility() == View.GONE;
    }

    @Test
    public void courseCentreListAndRefresh() {
        signIn(PHONE, PASSWORD);
        // With "login" set to "1", MainActivity opens the course centre.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login", "1")).setup().get();
        ListView list = waitForRows(main, R.id.course_select_list, 3);
        assertEquals("科学实验", text(list.getChildAt(2), R.id.course_title));
        // When signed in, the course centre hides its login prompt.
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.select_course_center).getView().findViewById(R.id.login).isShown());
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.select_course_center)).onRefresh();
        // After a refresh the list must again reach three rows.
        waitForRows(main, R.id.course_select_list, 3);
    }

    @Test
    public void courseCentreDetail() {
        signIn(PHONE, PASSWORD);
        CourseCenterDetailActivity detail = Robolectric.buildActivity(CourseCenterDetailActivity.class,
                courseIntent(CourseCenterDetailActivity.class, String.valueOf(System.currentTimeMillis() / 1000))).setup().get();
        ListView plan = waitForRows(detail, R.id.course_plan_listView, 4);
        assertEquals("4", text(plan.getChildAt(0), R.id.pitch_number));
        assertEquals("分数的减法", text(plan.getChildAt(0), R.id.course_title));
        // The teacher line joins the name, two spaces and the finished and total counts in
        // brackets. These are the same values that courseIntent passes in.
        assertEquals("王老师  (2/4)", text(detail.getWindow().getDecorView(), R.id.teacher_name_tv));
    }
}

/*
 * Shows one month as a calendar grid of days with courses, and below it the list of courses for
 * one chosen day. initData builds the current month's day entries through CalendarTool and
 * requests that month's course table. Callback stores the reply and posts a message to handler. On
 * the main thread, handler creates the grid adapter on first use, gives it the courses and fills
 * the day list with today's courses. Tapping a day switches the list to that day's courses, and
 * tapping a course either opens recorded playback or joins a live conference through the
 * conference SDK.
 */
package com.tb.education.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tb.conf.api.struct.CTBUserEx;
import com.tb.education.R;
import com.tb.education.Utils.ConfControlUtils;
import com.tb.education.Utils.DateUtils;
import com.tb.education.Utils.UserInfoUtils;
import com.tb.education.Utils.VideoUtils;
import com.tb.education.Utils.screen.ScreenType;
import com.tb.education.bean.CourseTableBean;
import com.tb.education.listener.InfoListener;
import com.tb.education.main.adapter.CalendarGridViewAdapter;
import com.tb.education.main.adapter.CourseCalendarAdapter;
import com.tb.education.main.courseClaendar.CalendarGridView;
import com.tb.education.main.courseClaendar.CalendarTool;
import com.tb.education.main.courseClaendar.DateEntity;
import com.tb.education.manager.OkHttpClientManager;
import com.tb.education.video.view.VideoViewActivity;
import com.dorraria.export.TBConfUISDK;
import com.dorraria.export.TBConfUISDKListener;
import com.dorraria.joinconf.TBConfManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表 日历
 */
public class CourseCalendarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Overlay made visible when a course table request starts and hidden by handler on any reply,
     * success or failure.
     */
    private RelativeLayout mProgressContainer;

    private CalendarTool mCalendarTool;
    private TextView mCalendarTv;
    private TextView mNoDataTv;
    private TextView mDateTv;
    /**
     * x holds the year and y the month, as the "x年y月" title text shows.
     */
    private Point mNowCalendarPoint;
    /**
     * Day entries of the displayed month; grid positions index into it, and the day of its last
     * entry sets the end of the request range in getCourseTable.
     */
    private List<DateEntity> mDataList;
    private CalendarGridView mGridView;
    private ListView mListView;

    private RelativeLayout mLastMonthTv;
    private RelativeLayout mNextMonthTv;

    /**
     * Courses returned for the requested month, written by Callback on the reply thread before the
     * message is posted, then read in handler.
     */
    private List<CourseTableBean.Data> mCourseDataList;
    /**
     * Courses that fall entirely within today, built once on the first successful reply.
     */
    private List<CourseTableBean.Data> mCourseCalendarList;

    private CalendarGridViewAdapter mAdapter;
    private CourseCalendarAdapter mCourseCalendarAdapter;
    private RelativeLayout mBack;

    private Callback mCallback;


    /**
     * Start and end of the requested range as int time values produced by DateUtils.getIntTime.
     */
    private int mStartTime;
    private int mEndTime;
    /**
     * Requested month as a two-digit string, set by getCourseTable.
     */
    private String month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_calendar, R.id.root, ScreenType.FULL_VERTICAL_BAR_S);
        // initView must run first, because initData writes text to the views it looks up and sets
        // listeners on them.
        initView();
        initData();
    }

    private void initData() {

        mCalendarTool = new CalendarTool(this);
        mNowCalendarPoint = mCalendarTool.getNowCalendar();
        mCalendarTv.setText(mNowCalendarPoint.x + "年" + mNowCalendarPoint.y + "月");
        mDataList = mCalendarTool.getDataEntityList(mNowCalendarPoint.x, mNowCalendarPoint.y);
        // The grid adapter is not created here but in handler on the first reply, so the grid
        // stays empty until the request answers.
        getCourseTable(mNowCalendarPoint.x, mNowCalendarPoint.y);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A day tapped before any list adapter exists creates it; later taps only swap in
                // that day's courses.
                if (mCourseCalendarAdapter == null) {
                    mCourseCalendarAdapter = new CourseCalendarAdapter(CourseCalendarActivity.this,
                            mAdapter.getListByPosition(position));
                    mListView.setAdapter(mCourseCalendarAdapter);
                } else {
                    mCourseCalendarAdapter.notifyData(mAdapter.getListByPosition(
                            position));
                }

                // getCurrentDay is compared as a 1-based day against the 0-based position, so day
                // 15 matches position 14 and the header shows "今天" (today); any other cell shows
                // year-month-day from its entry.
                if (mAdapter.getCurrentDay() - 1 == position) {
                    mDateTv.setText("今天");
                } else {
                    mDateTv.setText(mDataList.get(position).year + "-" + mDataList.get(position).month + "-" + mDataList.get(position).day);
                }

                // Both null and an empty list for the tapped day show the no-data text.
                if (mAdapter.getListByPosition(position) == null || mAdapter.getListByPosition(position).size() == 0) {
                    mNoDataTv.setVisibility(View.VISIBLE);
                } else {
                    mNoDataTv.setVisibility(View.GONE);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseTableBean.Data bean = mCourseCalendarAdapter.getItemData(position);
                // The flag from the list adapter selects the action: 1 plays a recording, 2 joins
                // the live meeting, anything else shows a notice.
                int isLiveFlag = mCourseCalendarAdapter.getIsLiveFlag(position);

                if (isLiveFlag == 1) {
                    Intent intent = new Intent(CourseCalendarActivity.this, VideoViewActivity.class);
                    // Recorded playback gets the course's vod_url, lesson title and subject name
                    // through VideoUtils keys.
                    intent.putExtra(VideoUtils.VIDEO_URL, bean.vod_url);
                    intent.putExtra(VideoUtils.VIDEO_NAME, bean.ctitle);
                    intent.putExtra(VideoUtils.COURSE_NAME, bean.subject_name);
                    startActivity(intent);

                } else if (isLiveFlag == 2) {
                    // Site, meeting id and meeting password come from the tapped course.
                    String node_sitename = bean.meeting_site;
                    String node_meetingid = bean.meeting_id;
                    String node_meetingpwd = bean.meeting_pwd;
                    String node_displayname = UserInfoUtils.realName;
                    String node_username = UserInfoUtils.realName;
                    // When the real name is empty, the login user name is used for both display
                    // and user name.
                    if (TextUtils.isEmpty(UserInfoUtils.realName)) {
                        node_displayname = UserInfoUtils.userName;
                        node_username = UserInfoUtils.userName;
                    }
                    String szCreateModule = ConfControlUtils.toJsonForCreateModuleCmdLine(node_sitename);
                    String szJoinConf = ConfControlUtils.toJsonForJoinConfCmdLine(node_meetingid, node_meetingpwd, node_displayname, node_username);
                    String szOption = ConfControlUtils.toJsonForOption(false);
                    String szCmd = TBConfManager.toJsonForInitSDK(node_sitename, "SITE_PASSWORD_MD5_PLACEHOLDER");

                    // 初始化SDK并加入直播会议
                    TBConfUISDK.getInstance().initTBUISDK(CourseCalendarActivity.this, szCmd);
                    TBConfUISDK.getInstance().createModule(szCreateModule);
                    TBConfUISDK.getInstance().joinConf(CourseCalendarActivity.this, szJoinConf);
                    TBConfUISDK.getInstance().setOption(szOption);

                    // The listener is registered after the init, create, join and option calls;
                    // every ConfExportListener method returns false and does nothing else.
                    TBConfUISDK.getInstance().setConfUISDKListener(new ConfExportListener());
                } else {
                    // Any flag other than 1 or 2 shows a short toast that the live session has not
                    // started.
                    Toast.makeText(CourseCalendarActivity.this, "直播未开始", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    private void initView() {
        mNoDataTv = (TextView) findViewById(R.id.no_data);
        mDateTv = (TextView) findViewById(R.id.today);
        mProgressContainer = (RelativeLayout) findViewById(R.id.progressBar_container);

        mCalendarTv = (TextView) findViewById(R.id.year_tv);

        mGridView = (CalendarGridView) findViewById(R.id.grid_view);

        // ColorDrawable(0) is fully transparent, so tapped cells show no selector highlight.
        mGridView.setSelector(new ColorDrawable(0));

        mLastMonthTv = (RelativeLayout) findViewById(R.id.last_tv);
        mNextMonthTv = (RelativeLayout) findViewById(R.id.next_tv);
        mBack = (RelativeLayout) findViewById(R.id.back);

        mListView = (ListView) findViewById(R.id.listView);

        mLastMonthTv.setOnClickListener(this);
        mNextMonthTv.setOnClickListener(this);
        mBack.setOnClickListener(this);

        mProgressContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch on the overlay keeps taps from reaching the calendar and
                // list while a request is pending.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.last_tv:
                // Steps back one month: the old entries are cleared, the previous month is built,
                // and the grid and course table are refreshed.
                mDataList.clear();
                mNowCalendarPoint = mCalendarTool.getNowCalendar();
                // Navigation takes place only while the year is between 1990 and 2038 inclusive.
                if (mNowCalendarPoint.x >= 1990 && mNowCalendarPoint.x <= 2038) {
                    // For January, y - 1 is 0, so December of year x - 1 is built instead.
                    if (mNowCalendarPoint.y - 1 <= 0) {
                        //跨过年份
                        mDataList = mCalendarTool.getDataEntityList(mNowCalendarPoint.x - 1, 12);
                    } else {
                        mDataList = mCalendarTool.getDataEntityList(mNowCalendarPoint.x, mNowCalendarPoint.y - 1);
                    }
                    // The adapter is handed the new list, because mDataList now refers to a
                    // different object than the one the adapter held.
                    mAdapter.setDataList(mDataList);
                    mAdapter.notifyDataSetChanged();
                    // The title and the request use the point read back from CalendarTool after
                    // the new month is built, not the year and month computed above.
                    mNowCalendarPoint = mCalendarTool.getNowCalendar();
                    mCalendarTv.setText(mNowCalendarPoint.x + "年" + mNowCalendarPoint.y + "月");

                    getCourseTable(mNowCalendarPoint.x, mNowCalendarPoint.y);
                }
                break;
            // Steps forward one month in the same way as the previous-month case.
            case R.id.next_tv:
                mDataList.clear();
                mNowCalendarPoint = mCalendarTool.getNowCalendar();
                if (mNowCalendarPoint.x >= 1990 && mNowCalendarPoint.x <= 2038) {
                    // For December, y + 1 is 13, which is over 12, so January of year x + 1 is
                    // built instead.
                    if (mNowCalendarPoint.y + 1 > 12) {
                        //跨过年份
                        mDataList = mCalendarTool.getDataEntityList(mNowCalendarPoint.x + 1, 1);
                    } else {
                        mDataList = mCalendarTool.getDataEntityList(mNowCalendarPoint.x, mNowCalendarPoint.y + 1);
                    }
                    mAdapter.setDataList(mDataList);
                    mAdapter.notifyDataSetChanged();
                    mNowCalendarPoint = mCalendarTool.getNowCalendar();
                    mCalendarTv.setText(mNowCalendarPoint.x + "年" + mNowCalendarPoint.y + "月");

                    getCourseTable(mNowCalendarPoint.x, mNowCalendarPoint.y);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pads the month to two digits, so 3 becomes "03" and 11 stays "11". The range runs from the
     * first of the month at 00:01 to the day of mDataList's last entry at 23:59, so mDataList must
     * already hold that month when this is called.
     */
    private void getCourseTable(int year, int month1) {
        //获取指定时间段的课表信息
        month = String.valueOf(month1);
        if (month1 < 10) {
            month = "0" + month1;
        }
        mStartTime = DateUtils.getIntTime(year + "-" + month + "-01 00:01");
        mEndTime = DateUtils.getIntTime(year + "-" + month + "-" +
                mDataList.get(mDataList.size() - 1).day + " 23:59");

        // A single Callback is created on first use and reused for every later request.
        if (mCallback == null) {
            mCallback = new Callback();
        }
        mProgressContainer.setVisibility(View.VISIBLE);
        // The callback is registered on the manager before each request, so the reply for this
        // request is delivered to this activity.
        OkHttpClientManager.getInstance().setInfoListener(mCallback);
        OkHttpClientManager.getInstance().getCourseTable(String.valueOf(mStartTime),
                String.valueOf(mEndTime));
    }


    /**
     * Created on the main thread with the no-argument constructor, so it is bound to that thread's
     * looper and the UI updates below run there. arg1 is 2 for failure and 1 for success.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressContainer.setVisibility(View.GONE);
            // The grid adapter is built lazily on the first reply, whether it succeeded or failed.
            if (mAdapter == null) {
                mAdapter = new CalendarGridViewAdapter(CourseCalendarActivity.this);
                mAdapter.setDataList(mDataList);
                mGridView.setAdapter(mAdapter);
            }

            if (msg.arg1 == 2) {
                // On failure, a "获取课表失败" (failed to get the course table) toast is shown and the
                // grid keeps the courses it already had.
                Toast.makeText(CourseCalendarActivity.this, "获取课表失败", Toast.LENGTH_SHORT).show();
            } else {
                mAdapter.notifyData(mCourseDataList);

                // Today's list is built only while no list adapter exists, meaning on a first
                // success before any day has been tapped; later replies only refresh the grid.
                if (mCourseCalendarAdapter == null) {
                    mCourseCalendarList = new ArrayList<>();
                    for (int i = 0; i < mCourseDataList.size(); i++) {
                        int startTime = Integer.parseInt(mCourseDataList.get(i).starttime);
                        int endTime = Integer.parseInt(mCourseDataList.get(i).endtime);
                        int currentStartTime = DateUtils.getCurrentDay("00:01");
                        int currentEndTime = DateUtils.getCurrentDay("23:59");

                        // A course is kept only when it both starts and ends inside today, between
                        // 00:01 and 23:59. Its starttime and endtime strings are parsed as ints.
                        if (startTime >= currentStartTime && endTime <= currentEndTime) {
                            mCourseCalendarList.add(mCourseDataList.get(i));
                        }
                    }

                    mCourseCalendarAdapter = new CourseCalendarAdapter(CourseCalendarActivity.this,
                            mCourseCalendarList);
                    mListView.setAdapter(mCourseCalendarAdapter);


                    if (mCourseCalendarList == null || mCourseCalendarList.size() == 0) {
                        mNoDataTv.setVisibility(View.VISIBLE);

                    } else {
                        mNoDataTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Reacts only to COURSE_TABLE replies: success stores the list and posts arg1 = 1, and failure
     * posts arg1 = 2 without storing anything.
     */
    class Callback implements InfoListener {

        @Override
        public void reqSuccess(int type, Object oj) {
            if (type == OkHttpClientManager.COURSE_TABLE) {
                mCourseDataList = (List<CourseTableBean.Data>) oj;
                Message msg = handler.obtainMessage();
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void reqFailed(int type, Object error) {
            if (type == OkHttpClientManager.COURSE_TABLE) {

                Message msg = handler.obtainMessage();
                msg.arg1 = 2;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 会议SDK的回调
     */
    public class ConfExportListener implements TBConfUISDKListener {
        /**
         * 创建会议后回调
         */
        @Override
        public boolean TbConfKit_OnMeetingCreated(Context context, long errcode, String errMsg, String json_cmd_conf_info) {
            return false;
        }

        /**
         * 加入会议后回调
         */
        @Override
        public boolean TbConfKit_OnMeetingJoined(Context context, long errcode, String errMsg, boolean bReJoin) {
            return false;
        }

        /**
         * 离开会议后回调
         */
        @Override
        public boolean TbConfKit_OnMeetingLeft(Context context, long errcode, String errMsg, boolean bReJoin) {
            return false;
        }

        /**
         * 用户加入会议时回调
         */
        @Override
        public boolean TbConfKit_OnUserJoined(Context context, CTBUserEx user) {
            return false;
        }

        /**
         * 有用户更新提示信息
         */
        @Override
        public boolean TbConfKit_OnUserUpdate(Context context, CTBUserEx user) {
            return false;
        }

        /**
         * 用户离开会议时回调
         */
        @Override
        public boolean TbConfKit_OnUserLeft(Context context, CTBUserEx user) {
            return false;
        }

        @Override
        public boolean TbConfKit_On3rdInvitedViewShowed(Context context, ViewGroup viewGroup) {
            return false;
        }
    }
}

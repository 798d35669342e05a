/*
 * Shows one course on two switchable panels, a course-detail panel and a study-progress panel.
 * Both are filled first from the launching Intent's extras and then from the course's lesson plan
 * fetched through OkHttpClientManager. The plan request's outcome comes back through InfoCallback,
 * which stores it in a field and posts a message to the handler. The handler, running on the main
 * thread, fills the plan list, finds the latest end time and calls getCourseInfo to split lessons
 * into finished ones and the next upcoming one. Tapping a plan item either joins a live session
 * through TBConfUISDK or opens VideoViewActivity with the recording, depending on the item's state
 * in the plan adapter.
 */
package com.tb.education.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tb.conf.api.struct.CTBUserEx;
import com.tb.education.R;
import com.tb.education.Utils.ConfControlUtils;
import com.tb.education.Utils.DateUtils;
import com.tb.education.Utils.UserInfoUtils;
import com.tb.education.Utils.VideoUtils;
import com.tb.education.Utils.screen.ScreenType;
import com.tb.education.bean.CourseLiveListMsgBean;
import com.tb.education.listener.InfoListener;
import com.tb.education.main.adapter.CourseDetailsPlanAdapter;
import com.tb.education.main.adapter.HistoryCourseDetailsAdapter;
import com.tb.education.manager.OkHttpClientManager;
import com.tb.education.video.view.VideoViewActivity;
import com.dorraria.export.TBConfUISDK;
import com.dorraria.export.TBConfUISDKListener;
import com.dorraria.joinconf.TBConfManager;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailsActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout mBack;
    private ImageView mCourseThumbnail;
    private String mCourseTitle;
    private String mCourseId;
    private String mTeacherName;
    private ListView mListView;
    private RadioButton mLeftRb;
    private RadioButton mRightRb;
    private LinearLayout mStudyDetailsContainer;

    private RelativeLayout mCourseDetailsContainer;
    private TextView mCourseTitleTv;
    private ImageView mCourseImage;
    private TextView mMainTeacherNameTv;
    private TextView mCourseStartTimeTv;
    private TextView mCourseEndTimeTv;
    private ListView mCoursePlanListView;
    private CourseDetailsPlanAdapter mCoursePlanAdapter;
    private DisplayImageOptions mOptions;

    /**课程图标地址*/
    private String mUrl;

    private String mCoursePlanError;
    /**
     * Lesson plan delivered by InfoCallback; it stays null until the request succeeds, and both
     * the handler and the item click listener read it.
     */
    private List<CourseLiveListMsgBean.Data> mCoursePlanList;
    /**
     * Largest raw endtime among plan items, found in the handler; it starts at 0, so any parsed
     * value above 0 replaces it.
     */
    private long mEndTime;
    private long mStartTime;
    private TextView mStudyCourseTitleTv;
    private TextView mFinishTotal;
    private String mFinishedNum;
    private String mTotalNum;

    private TextView mNextCourseTv;
    /**
     * Lessons whose end time has passed, collected by getCourseInfo for the history list; items
     * are only appended, never removed.
     */
    private List<CourseLiveListMsgBean.Data> mCourseInfoList = new ArrayList<>();

    /**
     * Results reach the views through this handler, which is created on the main thread along with
     * the activity, so the view updates below run there whichever thread calls InfoCallback; arg1
     * of 1 means the plan arrived and any other value means the request failed.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.arg1 == 1) {
                // The adapter is rebuilt from the fresh list, and its getState values drive the
                // click handling set up in setAdapter.
                mCoursePlanAdapter = new CourseDetailsPlanAdapter(CourseDetailsActivity.this, mCoursePlanList);
                mCoursePlanListView.setAdapter(mCoursePlanAdapter);
                mCourseStartTimeTv.setText(DateUtils.getTimeWithLongTime(mStartTime));

                // Keeps the largest endtime, compared as raw numbers: for plan endtimes 100, 300
                // and 200, mEndTime ends at 300. Long.parseLong throws on an item whose endtime is
                // missing or not numeric.
                for (int i = 0; i < mCoursePlanList.size(); i++) {

                    long currentItemTime = Long.parseLong(mCoursePlanList.get(i).endtime);
                    if (currentItemTime > mEndTime) {
                        mEndTime = currentItemTime;
                    }
                }

                // Runs after the plan list is stored, since getCourseInfo reads mCoursePlanList to
                // build the history list and the next-lesson line.
                getCourseInfo();
                mCourseEndTimeTv.setText(DateUtils.getTimeWithLongTime(mEndTime));
            } else {
                // mCoursePlanError holds the error object that reqFailed cast to String.
                Toast.makeText(CourseDetailsActivity.this, mCoursePlanError, Toast.LENGTH_SHORT).show();
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_study_details, R.id.root, ScreenType.FULL_VERTICAL_BAR_S);

        initView();
        // An exception from initData, such as Long.parseLong on a missing start_time extra, also
        // skips setAdapter and leaves plan items without a click listener; the back button
        // listener is still attached below.
        try {
            initData();
            setAdapter();
        } catch (Exception e) {

        }
        mBack.setOnClickListener(this);
    }

    private void initData() {


        Intent intent = getIntent();
        //获取课程名称
        mCourseTitle = intent.getStringExtra("course_title");
        //获取课程ID
        mCourseId = intent.getStringExtra("course_id");
        //获取教师名字
        mTeacherName = intent.getStringExtra("teacher_name");
        //获取课程开始时间
        mStartTime = Long.parseLong(intent.getStringExtra("start_time"));
        // finished_num and total_num are shown as given; a missing extra appears as the text null
        // in both progress labels.
        mFinishedNum = intent.getStringExtra("finished_num");
        mTotalNum = intent.getStringExtra("total_num");
        mUrl = intent.getStringExtra("url");

        // The callback is registered before the request is sent, so it is in place when the plan
        // result or error arrives.
        InfoCallback callback = new InfoCallback();
        OkHttpClientManager.getInstance().setInfoListener(callback);
        OkHttpClientManager.getInstance().reqLiveCourseList(mCourseId);
        //初始化课程信息详情
        mCourseTitleTv.setText(mCourseTitle);
        if (TextUtils.isEmpty(mTeacherName)) {
            mTeacherName = "";
        }
        // Example: with finished 3 and total 10 the label reads the teacher name, two spaces, then
        // (3/10); an empty name leaves just the spaces and the counts.
        mMainTeacherNameTv.setText(mTeacherName + "  " + "(" + mFinishedNum+ "/" + mTotalNum +")");
        
        //初始化课程开始时间
        mCourseStartTimeTv.setText(DateUtils.getTimeWithLongTime(mStartTime));

        //加载课程图片
        mOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.default_image)
                .showImageForEmptyUri(R.mipmap.default_image)
                .showImageOnFail(R.mipmap.default_image)
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .build();
        // The image is loaded without a target view; on success the same bitmap goes to both the
        // detail image and the thumbnail, and since only onLoadingComplete is overridden, a failed
        // load changes neither view here.
        ImageLoader.getInstance().loadImage(mUrl, mOptions, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);

                mCourseImage.setImageBitmap(loadedImage);
                mCourseThumbnail.setImageBitmap(loadedImage);
            }
        });
        mStudyCourseTitleTv.setText(mCourseTitle);
        mFinishTotal.setText(mFinishedNum + "/" + mTotalNum);
    }

    /**
     * Must run before initData, which writes into these views; the two radio buttons send their
     * clicks to onClick.
     */
    private void initView() {

        mBack = (RelativeLayout) findViewById(R.id.back);
        mCourseThumbnail = (ImageView) findViewById(R.id.course_thumbnail);
        mListView = (ListView) findViewById(R.id.studied_course);
        mLeftRb = (RadioButton) findViewById(R.id.rb_left);
        mRightRb = (RadioButton) findViewById(R.id.rb_right);
        mStudyDetailsContainer = (LinearLayout) findViewById(R.id.study_details_container);
        mCourseDetailsContainer = (RelativeLayout) findViewById(R.id.course_details_container);
        mCourseTitleTv = (TextView) findViewById(R.id.course_title_tv);
        mCourseImage = (ImageView) findViewById(R.id.course_image);
        mMainTeacherNameTv = (TextView) findViewById(R.id.teacher_name_tv);
        mCourseStartTimeTv = (TextView) findViewById(R.id.start_time_details_tv);
        mCourseEndTimeTv = (TextView) findViewById(R.id.end_time_details_tv);
        mCoursePlanListView = (ListView) findViewById(R.id.course_plan_listView);
        mStudyCourseTitleTv = (TextView) findViewById(R.id.course_title);
        mFinishTotal = (TextView) findViewById(R.id.finish_total);
        mNextCourseTv = (TextView) findViewById(R.id.having_class);

        mLeftRb.setOnClickListener(this);
        mRightRb.setOnClickListener(this);
    }

    private void setAdapter() {

        // Item state 2 joins a live session and state 1 plays a recording; any other state does
        // nothing. Items exist only once the handler has set the adapter, so mCoursePlanList and
        // mCoursePlanAdapter are already set when a click arrives.
        mCoursePlanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CourseLiveListMsgBean.Data data = mCoursePlanList.get(position);

                if (mCoursePlanAdapter.getState(position) == 2) {

                    String node_sitename = data.meeting_site;
                    String node_meetingid = data.meeting_id;
                    String node_meetingpwd = data.meeting_pwd;
                    // The display name and the user name are both the real name, and both fall
                    // back to the login user name when the real name is empty.
                    String node_displayname = UserInfoUtils.realName;
                    String node_username = UserInfoUtils.realName;

                    if (TextUtils.isEmpty(UserInfoUtils.realName)) {
                        node_displayname = UserInfoUtils.userName;
                        node_username = UserInfoUtils.userName;
                    }

                    // The four JSON command strings are built first; then the SDK is initialized,
                    // a module created, the meeting joined, options applied (built with false) and
                    // the listener attached, in that sequence.
                    String szCreateModule = ConfControlUtils.toJsonForCreateModuleCmdLine(node_sitename);
                    String szJoinConf = ConfControlUtils.toJsonForJoinConfCmdLine(node_meetingid,node_meetingpwd,node_displayname,node_username);
                    String szOption = ConfControlUtils.toJsonForOption(false);
                    String szCmd = TBConfManager.toJsonForInitSDK(node_sitename, "YOUR_SDK_KEY");

                    TBConfUISDK.getInstance().initTBUISDK(CourseDetailsActivity.this, szCmd);

                    TBConfUISDK.getInstance().createModule(szCreateModule);
                    TBConfUISDK.getInstance().joinConf(CourseDetailsActivity.this, szJoinConf);
                    TBConfUISDK.getInstance().setOption(szOption);
                    TBConfUISDK.getInstance().setConfUISDKListener(new ConfExportListener());

                } else if(mCoursePlanAdapter.getState(position) == 1) {
                    // Hands the recording's play_url and title to VideoViewActivity under the keys
                    // defined in VideoUtils.
                    Intent intent = new Intent(CourseDetailsActivity.this,VideoViewActivity.class);

                    intent.putExtra(VideoUtils.VIDEO_URL, data.play_url);
                    intent.putExtra(VideoUtils.VIDEO_NAME, data.title);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Receives conference events from TBConfUISDK; every callback returns false and takes no other
     * action.
     */
    public class ConfExportListener implements TBConfUISDKListener {
        @Override
        public boolean TbConfKit_OnMeetingCreated(Context context, long errcode, String errMsg, String json_cmd_conf_info) {
            return false;
        }

        @Override
        public boolean TbConfKit_OnMeetingJoined(Context context, long errcode, String errMsg, boolean bReJoin) {
            return false;
        }

        @Override
        public boolean TbConfKit_OnMeetingLeft(Context context, long errcode, String errMsg, boolean bReJoin) {
            return false;
        }

        @Override
        public boolean TbConfKit_OnUserJoined(Context context, CTBUserEx user) {
            return false;
        }

        @Override
        public boolean TbConfKit_OnUserUpdate(Context context, CTBUserEx user) {
            return false;
        }

        @Override
        public boolean TbConfKit_OnUserLeft(Context context, CTBUserEx user) {
            return false;
        }

        @Override
        public boolean TbConfKit_On3rdInvitedViewShowed(Context context, ViewGroup viewGroup) {
            return false;
        }
    }

    /**
     * Back closes the screen; the two radio buttons swap which container is visible, and each case
     * sets both buttons' checked states explicitly.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                //返回上一页面
                finish();
                break;
            case R.id.rb_left:
                //选中第一个RadioButton,显示课程详情
                mRightRb.setChecked(false);
                mLeftRb.setChecked(true);
                mStudyDetailsContainer.setVisibility(View.GONE);
                mCourseDetailsContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_right:
                //选中第二个RadioButton，显示学习详情
                mRightRb.setChecked(true);
                mLeftRb.setChecked(false);
                mStudyDetailsContainer.setVisibility(View.VISIBLE);
                mCourseDetailsContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Passes OkHttpClientManager results on to the handler; only COURSE_PLAN results are handled,
     * and other types are ignored.
     */
    class InfoCallback implements InfoListener {

        @Override
        public void reqSuccess(int type, Object oj) {

            if (type == OkHttpClientManager.COURSE_PLAN) {

                // Stored before the message is sent, so the handler reads the list that this call
                // delivered.
                mCoursePlanList = (List<CourseLiveListMsgBean.Data>) oj;

                Message msg = handler.obtainMessage();
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void reqFailed(int type, Object error) {

            if (type == OkHttpClientManager.COURSE_PLAN) {
                mCoursePlanError = (String) error;

                // arg1 of 2 sends the handler to its error branch, which shows mCoursePlanError as
                // a toast.
                Message msg = handler.obtainMessage();
                msg.arg1 = 2;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Splits plan items by comparing each end time with the current clock; endtime and starttime
     * are multiplied by 1000, so they are read as seconds against System.currentTimeMillis. With a
     * null plan the history list is set up empty.
     */
    private void getCourseInfo() {
        if (mCoursePlanList != null) {
            for (int i = 0; i < mCoursePlanList.size(); i++) {
                // The list is newest first: index i holds lesson size - i.
                int t = mCoursePlanList.size() - i;

                long endTime = Long.parseLong(mCoursePlanList.get(i).endtime) * 1000;
                long starttime = Long.parseLong(mCoursePlanList.get(i).starttime) * 1000;
                // Finished lessons go to the history list. For unfinished ones the next-lesson
                // text is rewritten each time, so the last unfinished item in list order sets it,
                // which under newest-first order is the earliest unfinished lesson. Example: with
                // 5 items where indexes 0 and 1 are unfinished, the text is last set at i = 1 and
                // shows lesson 5 - 1 = 4. If every lesson is finished, the text is not set here.
                if (System.currentTimeMillis() >= endTime) {

                    mCourseInfoList.add(mCoursePlanList.get(i));

                } else {
                    //尚未结束的课程，显示下次上课时间
                    String time = DateUtils.getMonthHour(starttime) + "-" + DateUtils.getTime(endTime);
                    mNextCourseTv.setText("下次上课 " + time + " " + "第" + t + "节");
                }
            }
        }

        // A new adapter is built on each call, over the accumulated mCourseInfoList.
        HistoryCourseDetailsAdapter adapter = new HistoryCourseDetailsAdapter(this, mCourseInfoList);
        mListView.setAdapter(adapter);
    }
}

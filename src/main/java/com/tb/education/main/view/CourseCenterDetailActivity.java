/*
 * Shows the detail page of one course: its title, teacher, lessons finished out of total, start
 * and end time, thumbnail and the list of planned lessons. initData reads these fields from the
 * launching Intent, fills the header, starts loading the thumbnail and requests the lesson plan
 * for the course id. InfoCallback stores the reply and posts a message to handler. On the main
 * thread, handler either fills the plan list and end time or shows the error text.
 */
package com.tb.education.main.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tb.education.R;
import com.tb.education.Utils.DateUtils;
import com.tb.education.Utils.screen.ScreenType;
import com.tb.education.bean.CourseLiveListMsgBean;
import com.tb.education.listener.InfoListener;
import com.tb.education.main.adapter.CourseCenterPlanAdapter;
import com.tb.education.manager.OkHttpClientManager;

import java.util.List;

/**
 * 课程中心详情页
 */
public class CourseCenterDetailActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mBackContainer;
    private ListView mCoursePlanListView;
    private CourseCenterPlanAdapter mCoursePlanAdapter;
    private TextView mMainTeacherNameTv;
    private TextView mCourseTitleTv;
    private TextView mCourseStartTimeTv;
    private TextView mCourseEndTimeTv;
    private ImageView mCourseThumbnail;

    private String mCourseTitle;
    private String mCourseId;
    private String mTeacherName;
    private String mFinishedNum;
    private String mTotalNum;
    private String mUrl;

    /**
     * Error text from a failed plan request, set in reqFailed and shown by handler.
     */
    private String mCoursePlanError;

    /**
     * Times kept as long values for DateUtils.getTimeWithLongTime; mEndTime starts at 0 and is
     * raised to the latest lesson end.
     */
    private long mStartTime;
    private long mEndTime;

    private List<CourseLiveListMsgBean.Data> mCoursePlanList;
    private DisplayImageOptions mOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail, R.id.root, ScreenType.FULL_VERTICAL_BAR_S);
        initView();
        // initView runs first because initData writes into the views it finds.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        mCourseTitle = intent.getStringExtra("course_title");
        mCourseId = intent.getStringExtra("course_id");
        mTeacherName = intent.getStringExtra("teacher_name");
        mFinishedNum = intent.getStringExtra("finishedNum");
        // The start_time extra must be a numeric string, since Long.parseLong throws on null or on
        // text that is not a number.
        mStartTime = Long.parseLong(intent.getStringExtra("start_time"));

        mTotalNum = intent.getStringExtra("total_num");
        mUrl = intent.getStringExtra("url");

        InfoCallback callback = new InfoCallback();
        // The listener is registered before the request so the reply is delivered to this page's
        // InfoCallback.
        OkHttpClientManager.getInstance().setInfoListener(callback);
        OkHttpClientManager.getInstance().reqCourseCenterDetails(mCourseId);

        mCourseTitleTv.setText(mCourseTitle);

        // A missing teacher name becomes "", so the header reads "  (3/10)" rather than "null
        // (3/10)".
        if (TextUtils.isEmpty(mTeacherName)) {
            mTeacherName = "";
        }

        // Header format is name, two spaces, then finished/total in parentheses, for example "Name
        // (3/10)".
        mMainTeacherNameTv.setText(mTeacherName + "  " + "(" + mFinishedNum + "/" + mTotalNum + ")");
        mCourseStartTimeTv.setText(DateUtils.getTimeWithLongTime(mStartTime));

        // The default image is used while loading, for an empty URI and on failure. Images are
        // cached in memory only, not on disc.
        mOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.default_image)
                .showImageForEmptyUri(R.mipmap.default_image)
                .showImageOnFail(R.mipmap.default_image)    //设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .build();

        // loadImage is given no target view, so the loaded bitmap is placed into the thumbnail by
        // hand when loading completes.
        ImageLoader.getInstance().loadImage(mUrl, mOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                mCourseThumbnail.setImageBitmap(loadedImage);
            }
        });
    }

    private void initView() {
        mCourseThumbnail = (ImageView) findViewById(R.id.course_image);

        mCoursePlanListView = (ListView) findViewById(R.id.course_plan_listView);

        mMainTeacherNameTv = (TextView) findViewById(R.id.teacher_name_tv);
        mCourseTitleTv = (TextView) findViewById(R.id.course_title_tv);

        mCourseStartTimeTv = (TextView) findViewById(R.id.start_time_details_tv);
        mCourseEndTimeTv = (TextView) findViewById(R.id.end_time_details_tv);

        mBackContainer = (RelativeLayout) findViewById(R.id.back);


        mBackContainer.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 1 means the plan list arrived; any other value is treated as a failure.
            if (msg.arg1 == 1) {
                mCoursePlanAdapter   = new CourseCenterPlanAdapter(CourseCenterDetailActivity.this,
                        mCoursePlanList);
                mCoursePlanListView.setAdapter(mCoursePlanAdapter);

                mCourseStartTimeTv.setText(DateUtils.getTimeWithLongTime(mStartTime));

                // The end time is the largest lesson endtime; for endtimes 100, 250 and 180 it
                // becomes 250. Because mEndTime is never reset, it keeps the largest value seen
                // across all replies.
                for (int i = 0; i < mCoursePlanList.size(); i++) {
                    long currentItemTime = Long.parseLong(mCoursePlanList.get(i).endtime);
                    if (currentItemTime > mEndTime) {
                        mEndTime = currentItemTime;
                    }
                }

                // With no lessons, or only endtimes of 0, mEndTime stays 0 and the end-time text
                // is left unchanged.
                if (mEndTime != 0) {
                    mCourseEndTimeTv.setText(DateUtils.getTimeWithLongTime(mEndTime));
                }

            } else {
                // The failure branch shows the error string stored by reqFailed.
                Toast.makeText(CourseCenterDetailActivity.this, mCoursePlanError, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Does not check the reply type, so every reply is handled as the plan request. The failure
     * object is cast to String for display.
     */
    class InfoCallback implements InfoListener {

        @Override
        public void reqSuccess(int type, Object oj) {
            mCoursePlanList = (List<CourseLiveListMsgBean.Data>) oj;
            Message msg = handler.obtainMessage();
            msg.arg1 = 1;
            handler.sendMessage(msg);
        }

        @Override
        public void reqFailed(int type, Object error) {
            mCoursePlanError = (String) error;
            Message msg = handler.obtainMessage();
            msg.arg1 = 2;
            handler.sendMessage(msg);
        }
    }

}

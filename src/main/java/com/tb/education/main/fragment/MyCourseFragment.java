/*
 * Shows the logged-in user's course list, or, when UserInfoUtils.userId is 0, demo videos with a
 * login prompt footer. onCreateView registers InfoCallback with OkHttpClientManager and calls
 * reqLiveList with the user id or getDemoVideo. The callback stores replies in fields and posts
 * arg1 codes to handler: 100 list ready, 101 list error, 104 demo item added, 103 no network, and
 * 102 for a logged-out refresh, which only stops the spinner. mLiveList's adapter becomes
 * LiveListAdapter or DemoCourseListAdapter depending on which reply arrives, and item clicks
 * branch on userId the same way.
 */
package com.tb.education.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tb.education.R;
import com.tb.education.Utils.RadiusUtils;
import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.Utils.ScreenUtils;
import com.tb.education.Utils.UserInfoUtils;
import com.tb.education.Utils.VideoUtils;
import com.tb.education.app.TBApplication;
import com.tb.education.bean.DemoCourseBean;
import com.tb.education.bean.LiveListMsgBean;
import com.tb.education.db.MyCourseDb;
import com.tb.education.listener.InfoListener;
import com.tb.education.login.view.LoginActivity;
import com.tb.education.main.adapter.DemoCourseListAdapter;
import com.tb.education.main.adapter.LiveListAdapter;
import com.tb.education.main.view.CourseCalendarActivity;
import com.tb.education.main.view.CourseDetailsActivity;
import com.tb.education.main.view.MainActivity;
import com.tb.education.manager.OkHttpClientManager;
import com.tb.education.video.view.VideoViewActivity;

import java.util.ArrayList;
import java.util.List;

import tb.base.utils.NetworkUtil;

public class MyCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    private View mCurView;
    private LiveListAdapter mAdapter;
    private DemoCourseListAdapter mDemoCourseAdapter;
    private ListView mLiveList;
    private List<LiveListMsgBean.Data> mDataList;
    private List<DemoCourseBean.Data>mDemoDataList;
    private InfoCallback mCallback;
    private TextView mNoCourseDataHint;
    private View mFootView;
    private TextView mLoginTv;
    private TextView mHintTv;
    private RelativeLayout mHintContainer;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String mError;
    public DemoCourseBean.Data mData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (mCurView != null && mCurView.getParent() != null) {
            ((ViewGroup)mCurView.getParent()).removeView(mCurView);
        }
        // Inflating with mTopView as root attaches the content and returns mTopView, so mCurView
        // holds both the top bar and the list.
        mCurView = inflater.inflate(R.layout.fragment__mycourse, mTopView);
        initView();
        initDatas();
        mCallback = new InfoCallback();
        OkHttpClientManager.getInstance().setInfoListener(mCallback);
        // The request depends on login state: a real user gets their course list, while userId 0
        // gets demo videos.
        if (UserInfoUtils.userId != 0) {
            OkHttpClientManager.getInstance().reqLiveList(String.
                    valueOf(UserInfoUtils.userId));
        } else {
            OkHttpClientManager.getInstance().getDemoVideo();
        }

        return mCurView;
    }

    private void initDatas() {
        setTitle("我的课程");
        // The calendar button is made visible here whatever the login state; onHiddenChanged later
        // hides it for a logged-out user.
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),CourseCalendarActivity.class);
                startActivity(intent);
            }
        });
        setParams();
    }

    /**
     * The footer's login views are sized here too, even though the footer is only attached to the
     * list in onHiddenChanged.
     */
    private void setParams() {
        mLoginTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.getScreenWidth(getActivity())*32/720);
        mLoginTv.getLayoutParams().width = ScreenUtils.getScreenWidth(getActivity())*200/720;
        mLoginTv.getLayoutParams().height = ScreenUtils.getScreenWidth(getActivity())*70/720;
        mNoCourseDataHint.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.getScreenWidth(getActivity())*32/720);
        mHintTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.getScreenWidth(getActivity())*32/720);
    }

    /**
     * The empty hint shows only when a user is logged in and a loaded list has zero items; a list
     * not yet loaded (null) keeps the hint hidden. The adapter is created once, and later lists
     * are passed through notify.
     */
    private void setAdapter() {
        if (UserInfoUtils.userId != 0 && mDataList != null && mDataList.size() == 0) {
            mNoCourseDataHint.setVisibility(View.VISIBLE);
        } else {
            mNoCourseDataHint.setVisibility(View.GONE);
        }
        if (mAdapter == null) {
            mAdapter = new LiveListAdapter(getActivity(), mDataList);
            mLiveList.setAdapter(mAdapter);
        } else {
            mAdapter.notify(mDataList);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The calendar button follows login state on every hide or show.
        if (UserInfoUtils.userId == 0) {
            rightTitle.setVisibility(View.GONE);
        } else {
            rightTitle.setVisibility(View.VISIBLE);
        }
        if (!hidden && UserInfoUtils.userId == 0) {
            // addFooterView adds another footer on each call, so the flag keeps the login footer
            // from being added twice.
            if (!mIsAddfootView) {
                // Passing false as the third argument makes the footer unselectable, so taps on it
                // never reach onItemClick.
                mLiveList.addFooterView(mFootView, null, false);
                mIsAddfootView = true;
            }
            // A non-null mDataList means a course list was loaded earlier, so after logout it is
            // cleared and demo videos are fetched instead.
            if (mDataList != null) {
                mDataList.clear();
                mAdapter.notify(mDataList);
                if (mCallback == null) {
                    mCallback = new InfoCallback();
                }
                // Each DEMO_COURSE success appends one item, so the old demo items are cleared
                // first to avoid duplicates when they arrive again.
                if (mDemoDataList != null) {
                    mDemoDataList.clear();
                }
                OkHttpClientManager.getInstance().setInfoListener(mCallback);
                OkHttpClientManager.getInstance().getDemoVideo();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A logged-out refresh sends 102, which no branch in handleMessage matches, so only the
        // spinner stops.
        if (UserInfoUtils.userId == 0) {
            Message msg = handler.obtainMessage();
            msg.arg1 = 102;
            handler.sendMessage(msg);
        } else {
            // Offline refreshes post 103 for a toast and return without sending a request.
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                Message msg = handler.obtainMessage();
                msg.arg1 = 103;
                handler.sendMessage(msg);
                return;
            }
            if (mCallback == null) {
                mCallback = new InfoCallback();
            }
            OkHttpClientManager.getInstance().setInfoListener(mCallback);
            OkHttpClientManager.getInstance().reqLiveList(String.valueOf(UserInfoUtils.userId));
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 100) {
                setAdapter();
            } else if (msg.arg1 == 101) {
                // The application context is used, so the toast does not need getActivity().
                Toast.makeText(TBApplication.getAppContext(), mError, Toast.LENGTH_SHORT).show();
            } else if (msg.arg1 == 104) {
                // The demo adapter is created once and set on the shared ListView, which replaces
                // any course adapter there.
                if (mDemoCourseAdapter == null) {
                    mDemoCourseAdapter = new DemoCourseListAdapter(getActivity(), mDemoDataList);
                    mLiveList.setAdapter(mDemoCourseAdapter);
                } else {
                    mDemoCourseAdapter.notify(mDemoDataList);
                }
            } else if (msg.arg1 == 103) {
                Toast.makeText(TBApplication.getAppContext(), "网络不可用", Toast.LENGTH_SHORT).show();
            }
            // This runs after every code, including 102, so every message ends the refresh
            // spinner.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };
    private boolean mIsAddfootView = false;

    private void initView() {
        // The footer holds the login prompt, so its hint, container and button are looked up in
        // mFootView, not mCurView.
        mFootView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view, null);
        mNoCourseDataHint = (TextView)mCurView.findViewById(R.id.course_data);
        mHintTv = (TextView)mFootView.findViewById(R.id.hint);
        mHintContainer =(RelativeLayout)mFootView.findViewById(R.id.hint_container);
        mLoginTv = (TextView)mFootView.findViewById(R.id.login);
        mLiveList = (ListView)mCurView.findViewById(R.id.listView);
        mSwipeRefreshLayout = (SwipeRefreshLayout)mCurView.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorScheme(android.R.color.holo_green_dark,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        RadiusUtils.setStroke(mLoginTv, Color.WHITE, Color.parseColor("#2aa0db"), 2, 20);
        mLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // This screen passes "0" as the login extra, while CourseSelectCenterFragment
                // passes "1".
                intent.putExtra("login", "0");
                startActivity(intent);
                ((MainActivity)getActivity()).finish();
            }
        });
        mLiveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The login state picks which list the position indexes: mDataList for a user,
                // mDemoDataList otherwise.
                if (UserInfoUtils.userId != 0) {
                    String url = "http://" + SchoolInfoUtils.schoolUrl + ":" + SchoolInfoUtils.port + mDataList.get(position).front_cover;
                    Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                    intent.putExtra("course_id",mDataList.get(position).id);
                    intent.putExtra("course_title",mDataList.get(position).title);
                    intent.putExtra("start_time",mDataList.get(position).start_time);
                    intent.putExtra("teacher_name",mDataList.get(position).tName);
                    intent.putExtra("finished_num",mDataList.get(position).finishedNum);
                    intent.putExtra("total_num",mDataList.get(position).toTalNum);
                    intent.putExtra("url",url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                    intent.putExtra(VideoUtils.VIDEO_URL,mDemoDataList.get(position).course_video_url);
                    intent.putExtra(VideoUtils.VIDEO_NAME,mDemoDataList.get(position).course_title);
                    intent.putExtra(VideoUtils.COURSE_NAME,mDemoDataList.get(position).course_name);
                    startActivity(intent);
                }
            }
        });
    }

    class InfoCallback implements InfoListener {

        @Override
        public void reqSuccess(int type, Object oj) {
            if (type == OkHttpClientManager.LIVE_LIST) {
                mDataList = (List<LiveListMsgBean.Data>) oj;
                // Each received course list is written to MyCourseDb before the UI message is
                // posted.
                MyCourseDb.instance().insertMyCourseInfo(mDataList);
                Message msg = handler.obtainMessage();
                msg.arg1 = 100;
                handler.sendMessage(msg);
            } else if (type == OkHttpClientManager.DEMO_COURSE) {
                // A DEMO_COURSE reply carries one Data object; it is appended to a list created on
                // first use.
                mData = (DemoCourseBean.Data)oj;
                if (mDemoDataList == null) {
                    mDemoDataList = new ArrayList<DemoCourseBean.Data>();
                }
                mDemoDataList.add(mData);
                Message msg = handler.obtainMessage();
                msg.arg1 = 104;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void reqFailed(int type, Object error) {
            // Only LIVE_LIST failures post a message; DEMO_COURSE failures post nothing.
            if (type == OkHttpClientManager.LIVE_LIST) {
                mError = (String)error;
                Message msg = handler.obtainMessage();
                msg.arg1 = 101;
                handler.sendMessage(msg);
            } else if (type == OkHttpClientManager.DEMO_COURSE) {

            }
        }
    }

}

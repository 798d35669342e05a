/*
 * Shows the course-selection list to a logged-in user, or a login prompt when UserInfoUtils.userId
 * is 0. On view creation and on pull-to-refresh it registers InfoCallback with the
 * OkHttpClientManager singleton and calls getCourseSelectCenterList(1, 1000). The callback stores
 * the result list or error text in fields and posts a message to handler. handleMessage stops the
 * refresh spinner, then either creates or updates the adapter or shows a toast. Tapping a row
 * passes that course's fields to CourseCenterDetailActivity.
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
import com.tb.education.bean.CourseSelectCenterBean;
import com.tb.education.listener.CourseSelectInfoListener;
import com.tb.education.login.view.LoginActivity;
import com.tb.education.main.adapter.CourseSelectCenterAdapter;
import com.tb.education.main.view.CourseCenterDetailActivity;
import com.tb.education.main.view.MainActivity;
import com.tb.education.manager.OkHttpClientManager;

import java.util.List;

public class CourseSelectCenterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View mCurView;
    private ListView mCourseSelectList;
    private CourseSelectCenterAdapter mAdapter;
    private TextView mLoginTv, mHintTv;
    private RelativeLayout mHintContainer;
    private InfoCallback mInfoCallback;
    private List<CourseSelectCenterBean.Data> mCourseSelectDataList;
    private String mError;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // mTopView is created once in onCreate, so a view returned earlier may still sit in an old
        // container; it is detached here so returning it again does not fail for already having a
        // parent.
        if (mCurView != null && mCurView.getParent() != null) {
            ((ViewGroup)mCurView.getParent()).removeView(mCurView);
        }
        // With a non-null root, inflate attaches the layout to mTopView and returns mTopView, so
        // mCurView is the top bar plus this content and findViewById reaches both.
        mCurView = inflater.inflate(R.layout.fragment__sec_view, mTopView);
        initViews();
        initData();
        return mCurView;
    }

    private void initViews() {
        mHintTv = (TextView)mCurView.findViewById(R.id.hint);
        mHintContainer = (RelativeLayout)mCurView.findViewById(R.id.hint_container);
        mLoginTv = (TextView)mCurView.findViewById(R.id.login);
        mCourseSelectList = (ListView)mCurView.findViewById(R.id.course_select_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout)mCurView.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorScheme(android.R.color.holo_green_dark,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        RadiusUtils.setStroke(mLoginTv, Color.WHITE, Color.parseColor("#2aa0db"),2,20);
        mLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),LoginActivity.class);
                // This screen passes "1" as the login extra, while MyCourseFragment passes "0".
                intent.putExtra("login","1");
                // The host is cast to MainActivity and finished after login starts, so going back
                // from login does not return to this screen.
                startActivity(intent);
                ((MainActivity)getActivity()).finish();
            }
        });

        mCourseSelectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CourseCenterDetailActivity.class);
                // The position indexes mCourseSelectDataList directly, since this list has no
                // header or footer views that would shift positions.
                intent.putExtra("course_title",mCourseSelectDataList.get(position).title);
                intent.putExtra("course_id",mCourseSelectDataList.get(position).id);
                intent.putExtra("teacher_name",mCourseSelectDataList.get(position).tName);
                intent.putExtra("start_time",mCourseSelectDataList.get(position).start_time);
                intent.putExtra("finishedNum",mCourseSelectDataList.get(position).finishedNum);
                intent.putExtra("total_num",mCourseSelectDataList.get(position).toTalNum);
                intent.putExtra("url","http://" + SchoolInfoUtils.schoolUrl + ":" + SchoolInfoUtils.port + mCourseSelectDataList.get(position).front_cover);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        setTitle("选课中心");
        rightTitle.setVisibility(View.GONE);
        // A userId of 0 is treated as logged out: the prompt is shown and no request is sent.
        if (UserInfoUtils.userId != 0) {
            mHintContainer.setVisibility(View.GONE);
            mInfoCallback = new InfoCallback();
            OkHttpClientManager.getInstance().setCourseSelectInfoListener(mInfoCallback);
            OkHttpClientManager.getInstance().getCourseSelectCenterList(1, 1000);
        } else {
            mHintContainer.setVisibility(View.VISIBLE);
        }
        setParams();
    }

    /**
     * Sizes scale with screen width like the top bar; on a 720-wide screen the button is 200x70 px
     * with 32 px text.
     */
    private void setParams() {
        mLoginTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.getScreenWidth(getActivity())*32/720);
        mLoginTv.getLayoutParams().width = ScreenUtils.getScreenWidth(getActivity())*200/720;
        mLoginTv.getLayoutParams().height = ScreenUtils.getScreenWidth(getActivity())*70/720;
        mHintTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.getScreenWidth(getActivity())*32/720);
    }

    /**
     * When the tab is shown again after logout, the cached list is cleared and pushed to the
     * adapter so the previous user's courses disappear. A logged-in user only has the prompt
     * hidden; no new request is made here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (UserInfoUtils.userId == 0) {
                mHintContainer.setVisibility(View.VISIBLE);
                if (mCourseSelectDataList != null) {
                    mCourseSelectDataList.clear();
                    mAdapter.notifyData(mCourseSelectDataList);
                }
            } else {
                mHintContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (UserInfoUtils.userId != 0) {
            // One callback is reused across refreshes, and it is registered again before every
            // request.
            if (mInfoCallback == null) {
                mInfoCallback = new InfoCallback();
            }
            OkHttpClientManager.getInstance().setCourseSelectInfoListener(mInfoCallback);
            OkHttpClientManager.getInstance().getCourseSelectCenterList(1, 1000);
        } else {
            // With no user there is no request and so no handler message, so the spinner is
            // stopped here.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A Handler built with no Looper is bound to the thread that creates the fragment; callbacks
     * post here instead of touching views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mSwipeRefreshLayout.setRefreshing(false);
            // arg1 1 means the list arrived and 2 means the request failed.
            if (msg.arg1 == 1) {
                if (mAdapter == null) {
                    mAdapter = new CourseSelectCenterAdapter(getActivity(), mCourseSelectDataList);
                    mCourseSelectList.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyData(mCourseSelectDataList);
                }
            } else {
                // Errors are only shown while a user is logged in, so a failure that lands after
                // logout shows no toast.
                if (UserInfoUtils.userId != 0) {
                    Toast.makeText(getActivity(), mError, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Only replies of type COURSE_SELECT_CENTER are handled; all other types are ignored.
     */
    class InfoCallback implements CourseSelectInfoListener {

        @Override
        public void reqSuccess(int type, Object oj) {
            if (type == OkHttpClientManager.COURSE_SELECT_CENTER) {
                // The received list replaces the field as is, and the handler then passes this
                // reference to the adapter.
                mCourseSelectDataList = (List<CourseSelectCenterBean.Data>)oj;
                Message msg = handler.obtainMessage();
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void reqFailed(int type, Object error) {
            if (type == OkHttpClientManager.COURSE_SELECT_CENTER) {
                mError = (String)error;
                Message msg = handler.obtainMessage();
                msg.arg1 = 2;
                handler.sendMessage(msg);
            }
        }
    }
}

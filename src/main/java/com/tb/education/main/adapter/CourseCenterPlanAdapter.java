/*
 * Lists the lessons of a course plan. Each row shows the title, a numbered badge and a "start-end"
 * time range formatted from starttime and endtime, which are in epoch seconds. The status area rl
 * is always hidden here. All row filling happens inside one try block, so an exception leaves the
 * remaining fields of that row unset, and the row is still returned.
 */
package com.tb.education.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tb.education.R;
import com.tb.education.Utils.DateUtils;
import com.tb.education.Utils.RadiusUtils;
import com.tb.education.Utils.ScreenUtils;
import com.tb.education.Utils.screen.ScreenAdaptationS;
import com.tb.education.bean.CourseLiveListMsgBean;

import java.util.List;

public class CourseCenterPlanAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseLiveListMsgBean.Data> mCoursePlanList;

    public CourseCenterPlanAdapter(Context context,List<CourseLiveListMsgBean.Data> list) {
        this.mContext = context;
        this.mCoursePlanList = list;
    }

    @Override
    public int getCount() {
        return mCoursePlanList == null ? 0 : mCoursePlanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCoursePlanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because view starts as null, each call inflates, scales and fills a new row instead of
        // reusing convertView.
        View view = null;
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.course_plan_item, null);
            ScreenAdaptationS.screenAdaptationList((Activity) mContext, (ViewGroup) view);
            holder.mCourseState = (TextView) view.findViewById(R.id.course_state);
            holder.mPitchNumber = (TextView) view.findViewById(R.id.pitch_number);
            holder.mTitle = (TextView) view.findViewById(R.id.course_title);
            holder.mTime = (TextView) view.findViewById(R.id.time);
            holder.rl = (RelativeLayout) view.findViewById(R.id.rl);
            holder.mCourseStateRl = (RelativeLayout)view.findViewById(R.id.course_state_container);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            holder.rl.setVisibility(View.GONE);
            holder.mTitle.setText(mCoursePlanList.get(position).title);
            // The badge radius scales radius1 by the screen width over base_width. With a width of
            // 1080, radius1 of 20 and base_width of 720, the radius is 30.
            RadiusUtils.setRadius(holder.mPitchNumber, mContext.getResources().getColor(R.color.pitch_number), (int) (ScreenUtils.getScreenWidth(mContext)*mContext.getResources().getDimension(R.dimen.radius1)/mContext.getResources().getDimension(R.dimen.base_width)));
            RadiusUtils.setStroke(holder.mCourseStateRl ,Color.WHITE ,mContext.getResources().getColor(R.color.course_state_container),2, (int) (mContext.getResources().getDimension(R.dimen.radius2)));
            // The numbering runs backwards. With 5 lessons, position 0 shows 5 and position 4
            // shows 1.
            int ps = mCoursePlanList.size() - position;
            holder.mPitchNumber.setText(ps + "");
            int startTime = Integer.parseInt(mCoursePlanList.get(position).starttime);
            int endTime = Integer.parseInt(mCoursePlanList.get(position).endtime);
            long currentTime = System.currentTimeMillis() / 1000;
            long stime = Long.parseLong(mCoursePlanList.get(position).starttime);
            long etime = Long.parseLong(mCoursePlanList.get(position).endtime);
            // Seconds are multiplied by 1000 to get the milliseconds DateUtils formats. The start
            // uses getMonthHour and the end uses getTime, which joins them into one range.
            String startTiem = DateUtils.getMonthHour(stime * 1000);
            String endTimee = DateUtils.getTime(etime * 1000);
            holder.mTime.setText(startTiem + "-" + endTimee);
        }catch (Exception e){

        }

        return view;
    }

    class ViewHolder {
        TextView mCourseState;
        TextView mPitchNumber;
        TextView mTitle;
        TextView mTime;
        RelativeLayout rl;
        RelativeLayout mCourseStateRl;
    }
}

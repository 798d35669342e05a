/*
 * Lists the lessons of a course on its details screen. Each row shows the title, a numbered badge
 * counting down from the list size, a time range and a status taken from the lesson's islive
 * string. The status is also stored per position in stateMap: 0 is not started, 2 is live and 1 is
 * replay. getState returns it to callers. Each row is built fresh inside one try block, so a
 * failure partway leaves that row only partly filled.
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
import com.tb.education.Utils.screen.ScreenAdaptationS;
import com.tb.education.bean.CourseLiveListMsgBean;

import java.util.HashMap;
import java.util.List;

public class CourseDetailsPlanAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseLiveListMsgBean.Data> mCoursePlanList;

    public CourseDetailsPlanAdapter(Context context, List<CourseLiveListMsgBean.Data> list) {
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
        View view = null;
        ViewHolder holder =null;
        // view is null here, so this branch always runs and every call inflates a new row.
        if(view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.course_plan_item, null);
            ScreenAdaptationS.screenAdaptationList((Activity) mContext, (ViewGroup) view);
            holder.mCourseState = (TextView)view.findViewById(R.id.course_state);
            holder.mPitchNumber = (TextView)view.findViewById(R.id.pitch_number);
            holder.mTitle = (TextView)view.findViewById(R.id.course_title);
            holder.mTime = (TextView)view.findViewById(R.id.time);
            holder.mCourseStateRl = (RelativeLayout)view.findViewById(R.id.course_state_container);
        }else{
            holder = (ViewHolder)view.getTag();
        }try {
            holder.mTitle.setText(mCoursePlanList.get(position).title);
            // The radius is scaled from a 720-pixel design width. A 720-pixel screen gives 18, and
            // a 1080-pixel screen gives 27.
            RadiusUtils.setRadius(holder.mPitchNumber, Color.parseColor("#6eb9e3"), 18*ScreenAdaptationS.dm.widthPixels/720);
            RadiusUtils.setStroke(holder.mCourseStateRl ,Color.WHITE ,Color.parseColor("#2aa0db"),2, 10);
            // With 4 lessons, position 0 shows 4 and position 3 shows 1.
            int ps = mCoursePlanList.size()-position;
            holder.mPitchNumber.setText(ps+"");
            int startTime = Integer.parseInt(mCoursePlanList.get(position).starttime);
            int endTime = Integer.parseInt(mCoursePlanList.get(position).endtime);
            long currentTime = System.currentTimeMillis()/1000;
            // If islive is null, equals throws inside the try. No state is then stored for that
            // row, and the time range is not set.
            if (mCoursePlanList.get(position).islive.equals("2")){
                stateMap.put(position,0);
                holder.mCourseState .setText("未开始");
                holder.mCourseState .setTextColor(Color.parseColor("#000000"));
                // The outlined state container only shows for live or replayable lessons.
                holder.mCourseStateRl.setVisibility(View.GONE);
            } else if(mCoursePlanList.get(position).islive.equals("1")){

                holder.mCourseState.setText("直播中");
                holder.mCourseState.setTextColor(Color.parseColor("#d6934c"));
                holder.mCourseStateRl.setVisibility(View.VISIBLE);
                stateMap.put(position,2);
            }else{
                holder.mCourseState.setText("回看");
                holder.mCourseState.setTextColor(Color.parseColor("#2aa0db"));
                holder.mCourseStateRl.setVisibility(View.VISIBLE);
                stateMap.put(position,1);
            }
            long stime= Long.parseLong(mCoursePlanList.get(position).starttime);
            long etime = Long.parseLong(mCoursePlanList.get(position).endtime);
            // Seconds are multiplied by 1000 for DateUtils. The result reads as the formatted
            // start, a dash and the formatted end.
            String startTiem = DateUtils.getMonthHour(stime*1000);
            String endTimee = DateUtils.getTime(etime*1000);
            holder.mTime.setText(startTiem+"-"+endTimee);
        }catch (Exception e){

        }
        return view;
    }
    /**
     * Only positions already drawn by getView have an entry. For any other position, unboxing the
     * missing value throws NullPointerException.
     */
    public int getState(int position){
        return stateMap.get(position);
    }
    class ViewHolder{
        TextView mCourseState;
        TextView mPitchNumber;
        TextView mTitle;
        TextView mTime;
        RelativeLayout mCourseStateRl;
    }
    /**
     * Field initializers run at construction, whatever their place in the source, so the map
     * exists before getView first uses it.
     */
    private HashMap<Integer,Integer> stateMap = new HashMap<>();

}

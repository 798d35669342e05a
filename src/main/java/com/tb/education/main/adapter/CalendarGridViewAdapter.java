/*
 * Fills a calendar grid with one cell per DateEntity and marks how many live courses fall on each
 * day. notifyData replaces the course list, clears the per-day cache and redraws. Each getView
 * call then scans the full course list for its cell's date. For every day with courses it stores
 * the matching list under the cell position, which getListByPosition returns. The cell for today,
 * when it lies in the shown month, also records its day number for getCurrentDay.
 */
package com.tb.education.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tb.education.R;
import com.tb.education.Utils.DateUtils;
import com.tb.education.Utils.RadiusUtils;
import com.tb.education.Utils.screen.ScreenAdaptationS;
import com.tb.education.bean.CourseTableBean;
import com.tb.education.main.courseClaendar.DateEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播课程表的适配器
 */
public class CalendarGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<DateEntity> mDataList;
    private List<CourseTableBean.Data> mCourseTableList;
    /**
     * Keyed by grid position, and it holds entries only for days with at least one course.
     * getListByPosition therefore returns null for empty days.
     */
    private HashMap<Integer,List<CourseTableBean.Data>> dayCourseDataList = new HashMap<>();
    TextView tvDay;
    TextView liveTotalNum;
    private List<CourseTableBean.Data> list;
    private int mCurrentDay;
    public CalendarGridViewAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<DateEntity> dataList){
        mDataList = dataList;
        // Reset here and set again when today's cell is drawn. It reads 0 until then.
        mCurrentDay = 0;
    }
    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call. tvDay and liveTotalNum are fields that are
        // overwritten for each cell, so they only hold the most recently drawn cell.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.mycourse_calendar_item, null);
        // The cast requires the adapter to be built with an Activity as its context.
        ScreenAdaptationS.screenAdaptationList((Activity) mContext, (ViewGroup) convertView);
        tvDay = (TextView) convertView.findViewById(R.id.calendar_item_tv_day);
        liveTotalNum = (TextView)convertView.findViewById(R.id.live_num);
        if (null != mDataList) {
            tvDay.setText(mDataList.get(position).day + "");
            if(TextUtils.equals("周六",mDataList.get(position).weekDay)){
            }else if(TextUtils.equals("周日",mDataList.get(position).weekDay)){
            }
        }
        if(mDataList.get(position).isNowDate && mDataList.get(position).isSelfMonthDate){
            mCurrentDay = mDataList.get(position).day;
            // The radius is scaled from a 720-pixel design width. On a 1080-pixel-wide screen,
            // 30*1080/720 gives 45.
            RadiusUtils.setRadius(tvDay, Color.parseColor("#d2f0f5"),30*ScreenAdaptationS.dm.widthPixels/720);
        }

        // Days from neighbouring months get white text on a white background, which hides them
        // while keeping the grid shape.
        if(!mDataList.get(position).isSelfMonthDate){
            tvDay.setBackgroundColor(Color.WHITE);
            tvDay.setTextColor(Color.WHITE);
        }
        convertView.setTag(mDataList.get(position));

        int month = mDataList.get(position).month;
        int day = mDataList.get(position).day;
        String monthS = "";
        String dayS = "";
        // Pads months and days to two digits so the string matches the date format DateUtils
        // parses. Month 3 becomes "03", while 11 stays "11".
        if(month > 0 && month < 10){
            monthS = "0"+month;
        }else{
            monthS = month+"";
        }
        if(day > 0 && day < 10){
            dayS = "0"+day;
        }else{
            dayS = day+"";
        }
        String date = mDataList.get(position).year+"-"+monthS+"-"+dayS;
        if(mCourseTableList != null){
            int startTime = DateUtils.getIntTime(date+" 00:01");
            // The day window runs from 00:01 to 23:59. A course counts only if it both starts and
            // ends inside that window, so one that crosses midnight is counted on neither day.
            int endTime = DateUtils.getIntTime(date+" 23:59");
            int count = 0;
            // A fresh list is made for each cell, so every position stored in dayCourseDataList
            // owns its own list.
            list = new ArrayList<>();
            for(int i=0;i<mCourseTableList.size();i++){
                // The starttime and endtime strings must be numeric, or parseInt throws while the
                // cell is being drawn.
                int courseStartTime = Integer.parseInt(mCourseTableList.get(i).starttime);
                int courseEndTime = Integer.parseInt(mCourseTableList.get(i).endtime);
                if(courseStartTime >= startTime && courseEndTime <= endTime){
                    count++;
                    list.add(mCourseTableList.get(i));
                }
            }
            if(count == 0){
                liveTotalNum.setText("");
            }else{
                liveTotalNum.setText(count+"");
                dayCourseDataList.put(position,list);
            }
        }
        // The cell's date and today's date, both at midnight in whole seconds. Future dates are
        // dark, today is teal and past dates are grey.
        long startCompareDate = DateUtils.getLongTime(date)/1000;
        long currentDate = DateUtils.getLongTime(DateUtils.getCurrentStringTime(DateUtils.getCurrentTime()))/1000;
        if(startCompareDate > currentDate){
            liveTotalNum.setTextColor(Color.parseColor("#333333"));
        }else if(startCompareDate == currentDate){
            liveTotalNum.setTextColor(Color.parseColor("#3f8f9e"));
        }else{
            liveTotalNum.setTextColor(Color.parseColor("#b8b8b8"));
        }

        return convertView;
    }
    public void notifyData(List<CourseTableBean.Data> dataList){
        dayCourseDataList.clear();
        mCourseTableList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Position must be the grid position used in getView. Boxing it to Integer matches the map's
     * keys.
     */
    public List<CourseTableBean.Data> getListByPosition(Integer position){
        return dayCourseDataList.get(position);
    }

    public int getCurrentDay(){
        return mCurrentDay;
    }
}

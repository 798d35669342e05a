/*
 * Lists the courses of one day, one row per CourseTableBean.Data. Each row shows the title and a
 * cover image loaded with Universal Image Loader from the current school's host and port. It also
 * shows a status that comes from comparing the current time in epoch seconds with the course's
 * starttime and endtime. getView records that status per position in isLiveFlag: 2 is live, 0 is
 * not started and 1 is ended. Callers read it back through getIsLiveFlag.
 */
package com.tb.education.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tb.education.R;
import com.tb.education.Utils.DateUtils;
import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.Utils.screen.ScreenAdaptationS;
import com.tb.education.bean.CourseTableBean;

import java.util.HashMap;
import java.util.List;

/**
 * 直播课程表的适配器
 */
public class CourseCalendarAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseTableBean.Data> mDataList;
    TextView courseStartTime;
    TextView courseTitle;
    TextView coursePitchNumber;
    private DateUtils mDateUtils;
    ImageView imageView;
    /**
     * Images are cached in memory only. The same placeholder appears while loading, for an empty
     * URL and on failure.
     */
    private final DisplayImageOptions mOptions;
    private HashMap<Integer,Integer> isLiveFlag = new HashMap<>();


    public CourseCalendarAdapter(Context context,List<CourseTableBean.Data> list) {
       this.mContext = context;
        this.mDataList = list;
        mOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.default_image)
                .showImageForEmptyUri(R.mipmap.default_image)
                .showImageOnFail(R.mipmap.default_image)
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .build();
    }
    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row. The view fields are overwritten for each row, so they
        // only reflect the last row drawn.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.course_today_item, null);
        ScreenAdaptationS.screenAdaptationList((Activity) mContext, (ViewGroup) convertView);
        courseStartTime = (TextView) convertView.findViewById(R.id.course_start_time);
        courseTitle = (TextView) convertView.findViewById(R.id.course_title);
        coursePitchNumber = (TextView) convertView.findViewById(R.id.school_name);
        imageView = (ImageView)convertView.findViewById(R.id.course_image);
        courseTitle.setText(mDataList.get(position).ctitle);
        // front_cover is appended directly after the port, so it needs to start with the path. The
        // host and port come from the school chosen in SchoolInfoUtils.
        String imageUrl = "http://"+SchoolInfoUtils.schoolUrl+":"+SchoolInfoUtils.port+mDataList.get(position).front_cover;
        int width = 277*ScreenAdaptationS.dm.widthPixels/720;
        int height = 196*ScreenAdaptationS.dm.heightPixels/1280;
        ImageLoader.getInstance().displayImage(imageUrl, imageView, mOptions);
        int startTime = Integer.parseInt(mDataList.get(position).starttime);
        int endTime = Integer.parseInt(mDataList.get(position).endtime);
        // Epoch seconds, the same unit as the parsed starttime and endtime.
        int currentTime = (int)(System.currentTimeMillis()/1000);
        // The start is inclusive and the end exclusive. With a start of 1000, an end of 4600 and a
        // now of 2000, the course is live. A now of 500 means not started, and a now of exactly
        // 4600 means ended.
        if(currentTime >= startTime && currentTime < endTime){//直播中
            coursePitchNumber.setText("待学课程 "+mDataList.get(position).seq+"/"+mDataList.get(position).total+"节");
            courseStartTime.setText("直播中");
            isLiveFlag.put(position,2);
        }else if(currentTime < startTime){//未开始
            coursePitchNumber.setText("待学课程 "+mDataList.get(position).seq+"/"+mDataList.get(position).total+"节");
            // The DateUtils instance is created lazily once and reused for every later row.
            if(mDateUtils == null){
                mDateUtils  = new DateUtils();
            }
            DateUtils.LiveTimeEntity liveTimeEntity = mDateUtils.isOutDay(System.currentTimeMillis(),startTime);
            // The entity's flag picks one of three captions: 1 shows the course as ended, 0 shows
            // the start time, and any other value shows a countdown text.
            if(liveTimeEntity.flag == 1){
                courseStartTime.setText("课程已结束");
            }else if(liveTimeEntity.flag == 0){
                courseStartTime.setText("开课时间 "+liveTimeEntity.time);
            }else{
                courseStartTime.setText("距开课 "+liveTimeEntity.time);
            }
            isLiveFlag.put(position,0);
        }else{
            coursePitchNumber.setText("已学课程 "+mDataList.get(position).seq+"/"+mDataList.get(position).total+"节");
            courseStartTime.setText("已结束");
            isLiveFlag.put(position,1);
        }

        return convertView;
    }
    public void notifyData(List<CourseTableBean.Data> dataList){
        mDataList = dataList;
        notifyDataSetChanged();
    }
    public CourseTableBean.Data getItemData(int position){
        return mDataList.get(position);
    }

    /**
     * A value exists only for positions that getView has already drawn. For any other position,
     * unboxing the missing entry throws NullPointerException.
     */
    public int getIsLiveFlag(int position){
        return isLiveFlag.get(position);
    }
}

/*
 * Feeds a list view of course-selection entries, each row showing a cover image, title, start time
 * and school name. getCount and getItem read the list given to the constructor or to notifyData.
 * getView inflates a fresh row on every call, fills it from the entry at that position, and hands
 * the cover to Universal Image Loader to load. The school name, host and port come from static
 * SchoolInfoUtils fields, not from the entry, so all rows share them.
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
import com.tb.education.bean.CourseSelectCenterBean;

import java.util.List;

/**
 * @类 描 述：选课中心的适配器
 */
@SuppressWarnings("ALL")
public class CourseSelectCenterAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseSelectCenterBean.Data> mCourseSelectDataList;
    private DisplayImageOptions mOptions;
    private ViewHolder hold;

    private DateUtils dateUtils;

    public CourseSelectCenterAdapter(Context context, List<CourseSelectCenterBean.Data> dataList) {
        this.mContext = context;
        this.mCourseSelectDataList = dataList;

        // One option set shared by all rows. The default image shows while loading, for an empty
        // URI and on failure. Bitmaps are cached in memory only.
        mOptions = new DisplayImageOptions.Builder() //UIL
                .showStubImage(R.mipmap.default_image)
                .showImageForEmptyUri(R.mipmap.default_image)
                .showImageOnFail(R.mipmap.default_image)
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .build();
    }

    @Override
    public int getCount() {
        // A null list yields an empty view instead of an exception.
        return mCourseSelectDataList == null ? 0 : mCourseSelectDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position below getCount, otherwise List.get throws.
        return mCourseSelectDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //每次都重新创建条目视图，不复用convertView
        convertView = null;
        // convertView was cleared just above, so this branch always runs and every call inflates
        // and scales a new row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_select_item, null);
            hold = new ViewHolder();
            // Casts the context, so the adapter must be built with an Activity. The cast is
            // outside the try, so a non-Activity context throws ClassCastException to the caller.
            ScreenAdaptationS.screenAdaptationList((Activity) mContext, (ViewGroup) convertView);
            //绑定控件
            hold.courseImage = (ImageView) convertView.findViewById(R.id.course_image);
            hold.courseStartTime = (TextView) convertView.findViewById(R.id.course_start_time);
            hold.courseTitle = (TextView) convertView.findViewById(R.id.course_title);
            hold.schoolName = (TextView) convertView.findViewById(R.id.school_name);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }

        try {
            String mImagePath = "http://" + SchoolInfoUtils.schoolUrl + ":" + SchoolInfoUtils.port + mCourseSelectDataList.get(position).front_cover;
            hold.schoolName.setText(SchoolInfoUtils.schoolName);
            hold.courseTitle.setText(mCourseSelectDataList.get(position).title);
            int porHeight = ScreenAdaptationS.dm.widthPixels * 277 / 720;
            int porWidth = ScreenAdaptationS.dm.heightPixels * 196 / 1280;
            ImageLoader.getInstance().displayImage(mImagePath, hold.courseImage, mOptions);

            // start_time must be a decimal long string. A null or non-numeric value throws here;
            // the empty catch swallows it, and the row keeps its school, title and image but shows
            // no start time.
            long courseDate = Long.parseLong(mCourseSelectDataList.get(position).start_time);
            hold.courseStartTime.setText(DateUtils.getTimeWithLongTime(courseDate)+"开始");
        } catch (Exception e) {
        }

        return convertView;
    }

    /**
     * Replaces the list reference and redraws the list.
     */
    public void notifyData(List<CourseSelectCenterBean.Data> dataList) {
        this.mCourseSelectDataList = dataList;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView courseImage;
        TextView schoolName;
        TextView courseTitle;
        TextView courseStartTime;
    }
}

/*
 * Adapts a list of demo course entries to rows of the live-course layout: course name, teacher
 * name, course title and a thumbnail. notify swaps in a new list and asks the view to redraw, and
 * getCount follows that list. getView builds a fresh row per call and binds the entry at its
 * position. The thumbnail path goes to the image loader exactly as stored in the entry.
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
import com.tb.education.Utils.screen.ScreenAdaptationS;
import com.tb.education.bean.DemoCourseBean;

import java.util.List;

/**
 * @包名: com.tb.education.main.adapter
 * @类名: DemoCourseListAdapter
 * @描述: 课程列表适配器
 */

@SuppressWarnings("ALL")
public class DemoCourseListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DemoCourseBean.Data> mDataList;
    private DisplayImageOptions mOptions;
    /**
     * Points at the row most recently built; each getView call replaces it.
     */
    private ViewHolder holder = null;

    private DateUtils dateUtils;

    /**
     * Replaces the list reference. A null list is allowed and shows no rows, because getCount
     * treats it as empty.
     */
    public void notify(List<DemoCourseBean.Data> datas) {
        mDataList = datas;
        notifyDataSetChanged();

    }

    public DemoCourseListAdapter(Context context, List<DemoCourseBean.Data> dataList) {
        this.mContext = context;
        this.mDataList = dataList;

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
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the boxed Integer 0 for any position, not the entry itself.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //每次都重新创建条目视图，不复用convertView
        convertView = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.livecourse_item, null);
            // Casts the context, so the adapter must be built with an Activity. A non-Activity
            // context throws ClassCastException outside the try.
            ScreenAdaptationS.screenAdaptationList((Activity) mContext, (ViewGroup) convertView);
            holder.mTitle = (TextView) convertView.findViewById(R.id.course_title);
            holder.mLiveTime = (TextView) convertView.findViewById(R.id.live_time);
            holder.mStudyDetails = (TextView) convertView.findViewById(R.id.study_details);
            holder.mPitchNumber = (TextView) convertView.findViewById(R.id.pitch_number);
            holder.courseThumbnail = (ImageView) convertView.findViewById(R.id.course_thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            String path = mDataList.get(position).course_front_cover;
            int porHeight = ScreenAdaptationS.dm.widthPixels * 648 / 720;
            int porWidth = ScreenAdaptationS.dm.heightPixels * 261 / 1280;
            holder.mTitle.setText(mDataList.get(position).course_name);
            // The study-details field is cleared for every row.
            holder.mStudyDetails.setText("");
            holder.mPitchNumber.setText(mDataList.get(position).course_title);
            // In this adapter the view with id live_time carries the teacher's name.
            holder.mLiveTime.setText(mDataList.get(position).course_teacher_name);
            // No host or port is prefixed, so course_front_cover must already be a URI the loader
            // can fetch. A null or empty value shows the default image.
            ImageLoader.getInstance().displayImage(path, holder.courseThumbnail, mOptions);
        }catch (Exception e){

        }
        // Any failure while binding, such as a position past the list end, is swallowed by the
        // catch above, and the partly filled row is still returned.
        return convertView;
    }

    class ViewHolder {
        TextView mTitle;
        TextView mLiveTime;
        TextView mStudyDetails;
        TextView mPitchNumber;
        ImageView courseThumbnail;
    }
}

/*
 * Adapts live course entries to rows showing a cover, title, lessons finished out of total, and a
 * status line. getView builds a new row on each call, and the cover URL is assembled from the
 * static school host and port. The status line comes from the entry's status code. When that code
 * is neither 3 nor 4, it comes from DateUtils.isOutDay comparing the current time with start_time.
 * A single DateUtils instance is created lazily on the first bound row and reused afterwards.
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
import com.tb.education.bean.LiveListMsgBean;

import java.util.List;

/**
 * @包名: com.tb.education.main.adapter
 * @类名: LiveListAdapter
 * @描述: 直播课程列表适配器
 */

@SuppressWarnings("ALL")
public class LiveListAdapter extends BaseAdapter {

    private Context mContext;
    private List<LiveListMsgBean.Data> mDataList;
    private DisplayImageOptions mOptions;
    private ViewHolder holder = null;

    private DateUtils dateUtils;

    public void notify(List<LiveListMsgBean.Data> datas) {
        mDataList = datas;
        notifyDataSetChanged();

    }

    public LiveListAdapter(Context context, List<LiveListMsgBean.Data> dataList) {
        this.mContext = context;
        this.mDataList = dataList;

        // Same placeholders as the other lists, but covers here are also cached on disc.
        mOptions = new DisplayImageOptions.Builder() //UIL
                .showStubImage(R.mipmap.default_image)
                .showImageForEmptyUri(R.mipmap.default_image)
                .showImageOnFail(R.mipmap.default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public int getCount() {
        // No null check here. The list passed to the constructor or to notify must be non-null, or
        // this call throws NullPointerException.
        return mDataList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        //每次都重新创建条目视图，不复用convertView
        convertView = null;
        // convertView was cleared just above, so this branch always runs and every row is newly
        // inflated.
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
            String path = "http://" + SchoolInfoUtils.schoolUrl + ":" + SchoolInfoUtils.port + mDataList.get(position).front_cover;
            int porHeight = ScreenAdaptationS.dm.widthPixels * 648 / 720;
            int porWidth = ScreenAdaptationS.dm.heightPixels * 261 / 1280;
            // The full URL is also stored as the image view's tag.
            holder.courseThumbnail.setTag(path);
            ImageLoader.getInstance().displayImage(path, holder.courseThumbnail, mOptions);

            holder.mTitle.setText(mDataList.get(position).title);
            // Shows finishedNum and toTalNum as given; for example, 3 and 10 give 已学课程3/10节.
            holder.mPitchNumber.setText("已学课程"+mDataList.get(position).finishedNum + "/" + mDataList.get(position).toTalNum + "节");

            if (dateUtils == null) {
                dateUtils = new DateUtils();
            }
            // status must parse as an int. A value of 3 shows the live label and 4 shows the ended
            // label; any other value falls through to the start-time check.
            int status = Integer.parseInt(mDataList.get(position).status);
            if (status == 3) {
                holder.mLiveTime.setText("直播中");
            } else if (status == 4) {
                holder.mLiveTime.setText("已结束");
            } else {
                long startTime = Long.parseLong(mDataList.get(position).start_time);
                // Only flag and time of the result are read. Flag 1 shows ended, flag 0 shows time
                // after the start-time label, and any other flag shows it after the countdown
                // label.
                DateUtils.LiveTimeEntity time = dateUtils.isOutDay(System.currentTimeMillis(), startTime);
                if (time.flag == 1) {
                    holder.mLiveTime.setText("已结束");
                } else if (time.flag == 0) {
                    holder.mLiveTime.setText("开课时间 " + time.time);
                } else {
                    holder.mLiveTime.setText("距开课 " + time.time);
                }
            }

        } catch (Exception e) {
        }

        // A failed parse of status or start_time is swallowed by the catch above. The status text
        // is then left unset, while the image, title and count are already bound.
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

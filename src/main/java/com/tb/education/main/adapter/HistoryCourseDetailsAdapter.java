/*
 * Lists a student's past class sessions, numbered from highest down. Each row shows the time span,
 * the session length and whether the student came late or left early. For each row, getView parses
 * the session's start and end seconds. It then either takes the no-record branch, when user_info
 * holds the server's no-attendance message, or parses user_info as JSON into a CourseInfoBean and
 * compares the student's own times with the session's. Rounded badges are styled before binding,
 * and any exception during binding is swallowed so the row is still returned.
 */
package com.tb.education.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tb.education.R;
import com.tb.education.Utils.DateUtils;
import com.tb.education.Utils.RadiusUtils;
import com.tb.education.Utils.screen.ScreenAdaptationS;
import com.tb.education.bean.CourseInfoBean;
import com.tb.education.bean.CourseLiveListMsgBean;

import java.util.List;

/**
 * @包名: com.tb.education.main.adapter
 * @类名: HistoryCourseDetailsAdapter
 * @描述: 历史课程列表适配器
 */

@SuppressWarnings("ALL")
public class HistoryCourseDetailsAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseLiveListMsgBean.Data> mCourseInfoList;

    /**
     * One Gson instance, reused to parse every row's user_info JSON.
     */
    private Gson mGson;

    public HistoryCourseDetailsAdapter(Context context, List<CourseLiveListMsgBean.Data> dataList) {
        this.mContext = context;
        this.mCourseInfoList = dataList;
        mGson = new Gson();
    }



    @Override
    public int getCount() {
        // A null list yields an empty view instead of an exception.
        return mCourseInfoList == null ? 0 : mCourseInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCourseInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        //每次都重新创建条目视图，不复用convertView
        convertView = null;
        // convertView was cleared just above, so this branch always runs and every row is newly
        // inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.studied_course_item, null);
            ScreenAdaptationS.screenAdaptationList((Activity) mContext, (ViewGroup) convertView);

            holder.pitchNumber = (TextView) convertView.findViewById(R.id.pitch_number); //课程编号
            holder.duration = (TextView) convertView.findViewById(R.id.duration);  //听课时长
            holder.courseStartTime = (TextView) convertView.findViewById(R.id.course_startTime);  //开课时间

            holder.comeLate = (TextView) convertView.findViewById(R.id.come_late_img);         //迟到标志
            holder.leaveEarly = (TextView) convertView.findViewById(R.id.leave_early_img);     //早退标志

            // Plain labels, recolored red when the matching late or early flag is shown and grey
            // otherwise.
            holder.leaveTv = (TextView) convertView.findViewById(R.id.leave_early);
            holder.comeTv = (TextView) convertView.findViewById(R.id.come_late);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // Corner radii scale with screen width against a 720-pixel base. On a 1080-pixel-wide
            // screen, 18 becomes 18*1080/720 = 27 pixels and 16 becomes 24.
            RadiusUtils.setRadius(holder.pitchNumber, Color.parseColor("#6eb9e3"), ScreenAdaptationS.dm.widthPixels * 18 / 720);
            RadiusUtils.setRadius(holder.comeLate, Color.RED, ScreenAdaptationS.dm.widthPixels * 16 / 720);
            RadiusUtils.setRadius(holder.leaveEarly, Color.RED, ScreenAdaptationS.dm.widthPixels * 16 / 720);
            // Numbers rows in reverse. With 5 sessions, position 0 shows 5 and position 4 shows 1,
            // so the first row gets the highest number.
            int mPosition = mCourseInfoList.size() - position;
            holder.pitchNumber.setText(mPosition + "");
            //课程开始时间
            long startTime = Long.parseLong(mCourseInfoList.get(position).starttime);
            // starttime and endtime are handled as epoch seconds, since they are multiplied by
            // 1000 for formatting below. The length is whole minutes by integer division: 3600 to
            // 6300 gives 2700/60 = 45, and a leftover part-minute is dropped. A non-numeric value
            // throws and leaves the row with only its number.
            long endTime = Long.parseLong(mCourseInfoList.get(position).endtime);
            //课程时长
            long currentTime = (endTime - startTime) / 60;

            holder.courseStartTime.setText(DateUtils.getMonthHour(startTime * 1000) + "-" + DateUtils.getTime(endTime * 1000));

            //接口返回数据类型异常兼容:
            if (mCourseInfoList.get(position).user_info.contains("该学生在该课堂无听课记录")) {
                // This branch runs when user_info holds the no-attendance message instead of JSON.
                // The row then shows 0/0/length with both flags hidden. A null user_info throws at
                // the check above and leaves the duration and flags unbound.
                holder.duration.setText("0" + "/" + "0" + "/" + +currentTime + "分");
                holder.comeLate.setVisibility(View.GONE);
                holder.leaveEarly.setVisibility(View.GONE);
                holder.comeTv.setTextColor(Color.parseColor("#666666"));
                holder.leaveTv.setTextColor(Color.parseColor("#666666"));
            } else {
                // Any other user_info is parsed as JSON. Malformed JSON, or null startTime or
                // endTime in it, throws and leaves the duration or flags unset. The duration shows
                // rzd, zxl and the session length in minutes, joined by slashes.
                CourseInfoBean data = mGson.fromJson(mCourseInfoList.get(position).user_info, CourseInfoBean.class);
                holder.duration.setText(data.rzd + "/" + data.zxl + "/" + currentTime + "分");
                //判断是否为迟到或早退的情况
                long mStartTime = Long.parseLong(data.startTime);
                // The student's own times are compared directly with the session's seconds, so
                // both must use the same unit.
                long mEndTime = Long.parseLong(data.endTime);

                // Late means the student's start is after the session start; early means the
                // student's end is before the session end. For a session of 100–200: a student at
                // 120–180 sets both flags, 90–180 only early, 120–200 only late, and 90–210
                // neither. Equal times count as on time.
                if (mStartTime > startTime && mEndTime < endTime) {     //早退加迟到的情况
                    holder.comeLate.setVisibility(View.VISIBLE);
                    holder.leaveEarly.setVisibility(View.VISIBLE);

                    holder.comeTv.setTextColor(Color.RED);
                    holder.leaveTv.setTextColor(Color.RED);
                } else if (mStartTime > startTime && mEndTime >= endTime) {  //只有迟到的情况
                    holder.comeLate.setVisibility(View.VISIBLE);
                    holder.leaveEarly.setVisibility(View.GONE);

                    holder.comeTv.setTextColor(Color.RED);
                    holder.leaveTv.setTextColor(Color.parseColor("#666666"));
                } else if (mStartTime <= startTime && mEndTime < endTime) {  //只有早退的情况
                    holder.comeLate.setVisibility(View.GONE);
                    holder.leaveEarly.setVisibility(View.VISIBLE);

                    holder.comeTv.setTextColor(Color.parseColor("#666666"));
                    holder.leaveTv.setTextColor(Color.RED);
                } else {
                    // On time: both flags are hidden and both labels are grey.
                    holder.comeLate.setVisibility(View.GONE);
                    holder.leaveEarly.setVisibility(View.GONE);

                    holder.comeTv.setTextColor(Color.parseColor("#666666"));
                    holder.leaveTv.setTextColor(Color.parseColor("#666666"));
                }
            }

        } catch (Exception e) {

        }
        return convertView;
    }

    class ViewHolder {
        TextView pitchNumber;
        TextView courseStartTime;
        TextView duration;
        TextView mCourseStartEndTime;

        TextView leaveTv;
        TextView comeTv;

        TextView comeLate;
        TextView leaveEarly;
        ImageView leaveEarlyImage;
        ImageView comeLateImage;
    }
}

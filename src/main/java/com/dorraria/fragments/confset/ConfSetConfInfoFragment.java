/*
 * Shows the current meeting's topic, ID, start date and start time on the in-meeting settings
 * panel. It reads everything once from the host activity's ConfInfo when the view is built. The
 * start time is held as a string of epoch seconds and is formatted twice, as yyyy-MM-dd and HH:mm,
 * in the device's default locale and time zone. Tapping the title pops the fragment back stack.
 */
package com.dorraria.fragments.confset;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tb.confmodulelibs.R;
import com.dorraria.activity.ConfWithDataActivity;
import com.dorraria.model.ConfInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 会中设置-会议信息碎片
 */
public class ConfSetConfInfoFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.tb_conf_set_conf_info_fragment,
                container, false);

        // The host activity must be a ConfWithDataActivity or this cast throws ClassCastException;
        // the values are copied into the views once, so the view must be rebuilt to show later
        // changes.
        ConfInfo confInfo = ((ConfWithDataActivity) getActivity()).getConfInfo();
        TextView tvConfTopic = (TextView) viewGroup.findViewById(R.id.info_tv_meeting_topic);
        tvConfTopic.setText(confInfo.meetingTopic);

        TextView tvConfID = (TextView) viewGroup.findViewById(R.id.info_tv_meeting_id);
        tvConfID.setText(confInfo.meetingId);

        String szConfStartTime = confInfo.meetingStartTime;
        // A null or empty start time becomes "0", so the parse below yields the epoch instant
        // instead of throwing NumberFormatException; non-numeric text would still throw.
        if (TextUtils.isEmpty(szConfStartTime)) {
            szConfStartTime = "0";
        }

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Seconds are scaled to milliseconds for Date, e.g. "1500000000" times 1000 gives
        // 1500000000000 ms.
        String szDateForm = sd.format(new Date(Long.valueOf(szConfStartTime) * 1000L));
        TextView tvConfDate = (TextView) viewGroup.findViewById(R.id.info_tv_start_date);
        tvConfDate.setText(szDateForm);

        sd = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String szTimeForm = sd.format(new Date(Long.valueOf(szConfStartTime) * 1000L));
        TextView tvConfTime = (TextView) viewGroup.findViewById(R.id.info_tv_start_time);
        tvConfTime.setText(szTimeForm);

        //backstack栈恢复
        viewGroup.findViewById(R.id.conf_info_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        return viewGroup;
    }
}

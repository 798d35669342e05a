/*
 * Shows a list of schools loaded from the network and stores the one the user taps as the current
 * school. onCreate registers InfoCallback with the shared OkHttpClientManager, starts the
 * organization request and shows a progress overlay. The callback keeps either the school list in
 * mInfoList or the error text in mErrorInfo, then posts a message to handler. The handler hides
 * the progress overlay and either attaches the adapter or shows the error in a toast. A tap copies
 * the row's id, domain, port and name into the static fields of SchoolInfoUtils and closes the
 * activity.
 */
package com.tb.education.login.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tb.education.R;
import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.Utils.screen.ScreenAdaptationS;
import com.tb.education.Utils.screen.ScreenType;
import com.tb.education.bean.SchoolInfoBean;
import com.tb.education.listener.InfoListener;
import com.tb.education.main.view.BaseActivity;
import com.tb.education.manager.OkHttpClientManager;

import java.util.List;

public class SchoolInfoActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListView;
    private RelativeLayout mBack;
    private List<SchoolInfoBean.Data> mInfoList;
    private SchoolInfoAdapter mSchoolInfoAdapter;
    private RelativeLayout mProgressBarContainer;
    private String mErrorInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_site,R.id.root, ScreenType.FULL_VERTICAL_BAR_S);
        _initView();
        InfoCallback infoCallback = new InfoCallback();
        SchoolInfoUtils.setNull();
        // The listener is set before the request starts, so a fast reply still reaches this
        // activity's callback.
        OkHttpClientManager.getInstance().setInfoListener(infoCallback);
        OkHttpClientManager.getInstance().getOrganizationList();
        // The overlay stays visible until handleMessage runs, whether the request succeeds or
        // fails.
        mProgressBarContainer.setVisibility(View.VISIBLE);
    }

    private void _initView() {
        mListView = (ListView) findViewById(R.id.listview);
        mBack = (RelativeLayout)findViewById(R.id.back);
        mProgressBarContainer = (RelativeLayout)findViewById(R.id.progressBar_container);
        mBack.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same mInfoList the adapter draws from, so the tapped
                // row and the stored school always match. The id string must be numeric, or
                // parseInt throws NumberFormatException.
                SchoolInfoUtils.schoolId = Integer.parseInt(mInfoList.get(position).id);
                SchoolInfoUtils.schoolUrl = mInfoList.get(position).domain;
                SchoolInfoUtils.port = mInfoList.get(position).port;
                SchoolInfoUtils.schoolName = mInfoList.get(position).oname;
                // Closing the activity returns to the previous screen. That screen can then read
                // the chosen school from the static SchoolInfoUtils fields.
                SchoolInfoActivity.this.finish();
            }
        });
        mListView.setDividerHeight(2);
        mListView.setDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back :
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it. This
     * field is set while the activity is constructed on the main thread, so handleMessage always
     * runs there, whatever thread the callback used.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressBarContainer.setVisibility(View.GONE);
            // Only SCHOOL_INFO messages are sent, so in practice the branch depends on mErrorInfo.
            // It stays null on success and the adapter is attached. After reqFailed it holds the
            // error text, which the toast then shows.
            if (msg.arg1 == OkHttpClientManager.SCHOOL_INFO && mErrorInfo == null) {
                mSchoolInfoAdapter = new SchoolInfoAdapter();
                mListView.setAdapter(mSchoolInfoAdapter);
            }else {
                Toast.makeText(SchoolInfoActivity.this, mErrorInfo, Toast.LENGTH_SHORT).show();
            }
        }
    };
    class InfoCallback implements InfoListener {

        @Override
        public void reqSuccess(int type, Object oj) {
            if (type == OkHttpClientManager.SCHOOL_INFO) {
                // The cast does not check element types. If the manager passes anything other than
                // a list of SchoolInfoBean.Data for this type, the failure shows up later, when
                // the adapter reads an element.
                mInfoList = (List<SchoolInfoBean.Data>)oj;
                Message msg = handler.obtainMessage();
                msg.arg1 = type;
                // The list is stored before the message is posted, so the handler always sees the
                // new data.
                handler.sendMessage(msg);
            }
        }

        @Override
        public void reqFailed(int type, Object error) {
            if (type == OkHttpClientManager.SCHOOL_INFO) {
                // The error object for this type is cast to String. Once set, it is never cleared
                // in this class.
                mErrorInfo = (String)error;
                Message msg = handler.obtainMessage();
                msg.arg1 = type;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * The adapter reads the activity's mInfoList directly instead of keeping its own copy, so
     * getCount is zero while the list is null.
     */
    class SchoolInfoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mInfoList == null ? 0 :mInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return mInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new row is inflated and scaled only the first time, and its
            // ViewHolder is stored as the tag so later calls skip the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SchoolInfoActivity.this).inflate(R.layout.school_info_item, null);
                ScreenAdaptationS.screenAdaptationList(SchoolInfoActivity.this, (ViewGroup) convertView);
                holder.schoolAddress = (TextView)convertView.findViewById(R.id.school_address);
                holder.schoolUrl  = (TextView)convertView.findViewById(R.id.school_url);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.schoolAddress.setText(mInfoList.get(position).oname);
            holder.schoolUrl.setText(mInfoList.get(position).domain);
            return convertView;
        }
    }

    class ViewHolder {
        TextView schoolAddress;
        TextView schoolUrl;
    }
}

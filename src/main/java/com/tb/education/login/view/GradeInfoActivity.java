/*
 * Shows the grades and their classes as an expandable list and lets the user pick one class.
 * onCreate shows a progress overlay, registers a GradeInfoCallback with the shared
 * OkHttpClientManager and asks for grade info. The callback stores the list or the error in a
 * field and posts a message. The handler runs on the main thread, hides the overlay and either
 * binds a GradeInfoAdapter or shows the error. Tapping a class writes its name and id into the
 * static SchoolInfoUtils fields and closes the screen, and LoginActivity reads them back in
 * onStart.
 */
package com.tb.education.login.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tb.education.R;
import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.Utils.screen.ScreenType;
import com.tb.education.bean.GradeInfoBean;
import com.tb.education.listener.InfoListener;
import com.tb.education.login.present.GradeInfoAdapter;
import com.tb.education.main.view.BaseActivity;
import com.tb.education.manager.OkHttpClientManager;

import java.util.List;

public class GradeInfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mBack;
    private ExpandableListView mListView;
    /**
     * Filled by GradeInfoCallback before the success message is posted. The adapter and the
     * child-click listener both index into it by group and child position, so it must stay the
     * list the adapter was built from.
     */
    private List<GradeInfoBean.Data> mDataList;
    private RelativeLayout mProgressBarContainer;
    private String mError;
    /**
     * Created on the main thread, so handleMessage runs there whatever thread the callbacks arrive
     * on. arg1 0 means success and any other value failure; the overlay is hidden in both cases.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressBarContainer.setVisibility(View.GONE);
            if(msg.arg1 == 0){
                GradeInfoAdapter adapter = new GradeInfoAdapter(GradeInfoActivity.this,mDataList);
                mListView.setAdapter(adapter);
            }else {
                Toast.makeText(GradeInfoActivity.this, mError, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_info,R.id.root, ScreenType.FULL_VERTICAL_BAR_S);
        _initView();
        mProgressBarContainer.setVisibility(View.VISIBLE);
        // The callback is registered before getGradeInfo is called, so the result of this request
        // reaches this screen's handler.
        GradeInfoCallback callback = new GradeInfoCallback();
        OkHttpClientManager.getInstance().setInfoListener(callback);
        OkHttpClientManager.getInstance().getGradeInfo();

    }

    private void _initView() {
        mBack = (RelativeLayout) findViewById(R.id.back);
        mListView = (ExpandableListView) findViewById(R.id.listView);
        mProgressBarContainer = (RelativeLayout) findViewById(R.id.progressBar_container);
        mBack.setOnClickListener(this);
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // The grade name loses its last two characters before the class name is appended:
                // gname "ABCD" with cname "3" gives className "AB3". The class id is stored with
                // it, and finishing returns to the screen that opened this one, which reads both
                // from SchoolInfoUtils.
                String gradeName = mDataList.get(groupPosition).gname;
                String className = mDataList.get(groupPosition).classes.get(childPosition).cname;
                SchoolInfoUtils.className = gradeName.substring(0, gradeName.length() - 2) + className;
                SchoolInfoUtils.classId = mDataList.get(groupPosition).classes.get(childPosition).id;
                finish();
                return false;
            }
        });
        //设置ExpandableListView中title和content的分割线
        mListView.setDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
        mListView.setDividerHeight(2);
        mListView.setChildDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    class GradeInfoCallback implements InfoListener {
        @Override
        public void reqSuccess(int type, Object data) {
            if (type == OkHttpClientManager.GRADE_INFO) {//获取年级详情成功
                // The cast expects the manager to pass a List<GradeInfoBean.Data> for GRADE_INFO;
                // results for any other type are ignored here.
                mDataList = (List<GradeInfoBean.Data>) data;
                Message msg = handler.obtainMessage();
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void reqFailed(int type, Object error) {
            if (type == OkHttpClientManager.GRADE_INFO) {//获取年级详情失败
                // The error text is kept in a field because the message carries only arg1; the
                // handler reads it when it shows the toast.
                mError = (String) error;
                Message msg = handler.obtainMessage();
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }
        }
    }

}

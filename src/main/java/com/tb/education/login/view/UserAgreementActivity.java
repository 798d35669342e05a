/*
 * Shows the user agreement as fixed text built in code. The text is padded and wrapped in a
 * ScrollView so it can scroll when longer than the screen; no layout file is used.
 */
package com.tb.education.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The user agreement, from the login form.
 */
public class UserAgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用户协议");
        TextView text = new TextView(this);
        // Turns 16 dp into pixels, so a density of 2 gives 32 px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("用户协议\n\n使用本应用即表示您同意：您提供的手机号、学校和班级信息仅用于登录、选课和上课；"
                + "课堂中的音视频仅在课堂内传输；请妥善保管您的密码。");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}

/*
 * Lets the signed-in user change the password. The three fields are checked locally against the
 * cached password and against each other, and then OkHttpClientManager sends the change.
 * ModifyPasswordCallback receives the outcome: success updates the cached password and closes the
 * screen, and failure posts to the handler, which shows a failure toast.
 */
package com.tb.education.main.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tb.education.R;
import com.tb.education.Utils.StringUtils;
import com.tb.education.Utils.UserInfoUtils;
import com.tb.education.Utils.screen.ScreenType;
import com.tb.education.listener.ModifyPasswordListener;
import com.tb.education.manager.OkHttpClientManager;

public class ModifyPasswordActivity extends BaseActivity{

    private EditText mOldPassword;
    private EditText mNewPassword;
    private EditText mConfirmPassword;
    private RelativeLayout mBack;
    private TextView mOkTv;
    private String mSentPassword;

    /**
     * Every message shows the same failure toast; the handler is created on the main thread, so
     * modifyFailed can post to it from whichever thread calls it.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(ModifyPasswordActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_password, R.id.root, ScreenType.FULL_VERTICAL_BAR_S);

        _initView();
    }

    private void _initView() {
        mOldPassword = (EditText) findViewById(R.id.old_password_et);
        mNewPassword = (EditText) findViewById(R.id.new_password_et);
        mConfirmPassword = (EditText) findViewById(R.id.confirm_password_et);
        mOkTv = (TextView) findViewById(R.id.modify_ok);
        mBack = (RelativeLayout) findViewById(R.id.back);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               ModifyPasswordActivity.this.finish();
            }
        });

        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                modifyPassword();
            }
        });
    }

    private void modifyPassword() {

        String oldPassword = mOldPassword.getText().toString();
        String newPassword = mNewPassword.getText().toString();
        String confirmPassword = mConfirmPassword.getText().toString();

        // The listener is registered on every tap, even when validation below stops before any
        // request is sent.
        ModifyPasswordCallback callback = new ModifyPasswordCallback();
        OkHttpClientManager.getInstance().setModifyPwdListener(callback);

        // Checks run in this order and stop at the first failure: any empty field, then an old
        // password differing from UserInfoUtils.userPassword, then a new password rejected by
        // StringUtils.isLetterDigit, and finally new and confirm fields that differ.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {

            Toast.makeText(this, "信息未填完整", Toast.LENGTH_SHORT).show();

        } else if (!oldPassword.equals(UserInfoUtils.userPassword)) {

            Toast.makeText(this, "原密码错误", Toast.LENGTH_SHORT).show();

        } else {

            if (!StringUtils.isLetterDigit(newPassword)) {

                Toast.makeText(this, "密码必须包含字母和数字且长度为6-20位", Toast.LENGTH_SHORT).show();

            } else if (!newPassword.equals(confirmPassword)) {

                Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();

            } else {

                // Held in a field because the success callback runs later and reads it from there.
                mSentPassword = newPassword;
                // The request carries the cached login user name, not anything typed on this
                // screen.
                OkHttpClientManager.getInstance().modifyPassword(UserInfoUtils.userName, oldPassword, newPassword);
            }
        }
    }

    class ModifyPasswordCallback implements ModifyPasswordListener{

        @Override
        public void modifySuccess() {
            // Keeps the cached password in step with the server, so the old-password check accepts
            // the new value next time: the one sent, whatever the field holds now.
            UserInfoUtils.userPassword = mSentPassword;
            ModifyPasswordActivity.this.finish();
        }

        @Override
        public void modifyFailed() {
            // A failure only shows a toast through the handler; the screen stays open so the user
            // can try again.
            handler.sendEmptyMessage(0);
        }
    }
}

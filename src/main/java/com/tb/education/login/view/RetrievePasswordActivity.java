/*
 * Runs the forgotten-password form as the view for UserRetrievePasswordPresent. The presenter
 * reads the phone number, code, new and confirmed passwords and school URL through the getters,
 * and the code and confirm buttons trigger it. When autoLogin is called, the screen logs in
 * through OkHttpClientManager with the school id from SchoolInfoUtils. The LoginCallback posts the
 * outcome to a main-thread handler, which either opens MainActivity and finishes or shows the
 * error. onStart refreshes the school field from SchoolInfoUtils, so a choice made in
 * SchoolInfoActivity shows on return.
 */
package com.tb.education.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tb.education.R;
import com.tb.education.Utils.RadiusUtils;
import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.Utils.screen.ScreenType;
import com.tb.education.app.TBApplication;
import com.tb.education.listener.LoginListener;
import com.tb.education.login.model.IUserRetrievePassword;
import com.tb.education.login.present.UserRetrievePasswordPresent;
import com.tb.education.main.view.BaseActivity;
import com.tb.education.main.view.MainActivity;
import com.tb.education.manager.OkHttpClientManager;

public class RetrievePasswordActivity extends BaseActivity implements IUserRetrievePassword, View.OnClickListener {

    private TextView mSchoolSiteEt;
    private RelativeLayout mSchoolUrlContainer;
    private EditText mPhoneNumEt;
    private EditText mVerificationCodeEt;
    private TextView mVerificationCodeTv;
    private EditText mNewPasswordEt;
    private EditText mConfirmPasswordEt;
    private TextView mOkTv;
    private UserRetrievePasswordPresent mUserRetrievePasswordPresent;
    private RelativeLayout mBack;
    /**
     * Set by LoginCallback.loginFailed just before the failure message is posted. The message
     * carries only a code, so the handler reads the text from here.
     */
    private String mLoginError;
    /**
     * Created on the main thread, so the callbacks' messages are handled there. arg1 1 means the
     * login succeeded and 3 means it failed; other values do nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                // A successful login opens MainActivity and finishes this screen, so Back does not
                // return to the form.
                Intent intent = new Intent(RetrievePasswordActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            if (msg.arg1 == 3) {
                Toast.makeText(TBApplication.getAppContext(), mLoginError, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password, R.id.root, ScreenType.FULL_VERTICAL_BAR_S);
        _initView();
        mUserRetrievePasswordPresent = new UserRetrievePasswordPresent(this);
        mOkTv.setOnClickListener(this);
        mVerificationCodeTv.setOnClickListener(this);
        // The school text itself, not its container, takes the click that opens the school picker.
        mSchoolSiteEt.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every start so the school picked in SchoolInfoActivity appears when that
        // screen finishes. getSchoolUrl then returns this displayed text.
        mSchoolSiteEt.setText(SchoolInfoUtils.schoolUrl);
    }

    @Override
    public void retrievePasswordFailed() {

    }

    @Override
    public void retrievePasswordSuccess() {

    }

    @Override
    public String validatePhoneNum() {
        return mPhoneNumEt.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return mNewPasswordEt.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return mConfirmPasswordEt.getText().toString();
    }

    @Override
    public String getVerificationCode() {
        return mVerificationCodeEt.getText().toString();
    }

    @Override
    public TextView getVerificationCodeTv() {
        return mVerificationCodeTv;
    }

    @Override
    public void toLoginActivity() {
        // Finishing returns to whichever screen opened this one, such as the forgot-password link
        // in LoginActivity.
        finish();
    }

    @Override
    public String getSchoolUrl() {
        return mSchoolSiteEt.getText().toString();
    }

    @Override
    public void autoLogin(String userName, String password) {
        // A fresh callback is registered before login is called, so the result goes to this
        // screen's handler. The school id is turned into a string for the request.
        LoginCallback callback = new LoginCallback();
        OkHttpClientManager.getInstance().setLoginListener(callback);
        OkHttpClientManager.getInstance().login(userName, password, String.valueOf(SchoolInfoUtils.schoolId));
    }

    private void _initView() {
        mSchoolSiteEt = (TextView) findViewById(R.id.url_et);
        mSchoolUrlContainer = (RelativeLayout) findViewById(R.id.url_container);
        mPhoneNumEt = (EditText) findViewById(R.id.input_phone_number);
        mVerificationCodeEt = (EditText) findViewById(R.id.verification_code_et);
        mVerificationCodeTv = (TextView) findViewById(R.id.verification_code_tv);
        mNewPasswordEt = (EditText) findViewById(R.id.new_password_et);
        mConfirmPasswordEt = (EditText) findViewById(R.id.confirm_password_et);
        mOkTv = (TextView) findViewById(R.id.ok_tv);
        mBack = (RelativeLayout) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        RadiusUtils.setRadius(mOkTv, Color.parseColor("#2aa0db"), 10);
        RadiusUtils.setStroke(mVerificationCodeTv, Color.WHITE, Color.parseColor("#2aa0db"), 2, 20);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.url_et:
                toSchoolInfoActivity();
                break;
            case R.id.verification_code_tv:
                mUserRetrievePasswordPresent.getVerificationCode();
                break;
            case R.id.ok_tv:
                // All checking of the inputs is left to the presenter's validate.
                mUserRetrievePasswordPresent.validate();
                break;
        }
    }

    private void toSchoolInfoActivity() {
        Intent intent = new Intent(this, SchoolInfoActivity.class);
        startActivity(intent);
    }

    class LoginCallback implements LoginListener {
        @Override
        public void loginSuccess() {
            // Only arg1 is needed on success; the handler then opens MainActivity.
            Message msg = handler.obtainMessage();
            msg.arg1 = 1;
            handler.sendMessage(msg);
        }

        @Override
        public void loginFailed(String error) {
            mLoginError = error;
            Message msg = handler.obtainMessage();
            msg.arg1 = 3;
            handler.sendMessage(msg);
        }
    }

}

/*
 * Hosts both the login form and the registration form in one screen, showing one container at a
 * time and swapping the two title labels to match. It acts as the view for UserLoginPresent. The
 * presenter reads the inputs through the getters, drives the loading overlay and error toasts, and
 * calls toMainActivity after a login or toLoginView after a registration. School and class choices
 * are made in SchoolInfoActivity and GradeInfoActivity, which leave their results in static
 * SchoolInfoUtils fields that onStart copies back into the form. Leaving through the back button,
 * the Back key or a successful login opens MainActivity with the "login" extra and finishes this
 * screen.
 */
package com.tb.education.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tb.education.R;
import com.tb.education.Utils.RadiusUtils;
import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.Utils.StringUtils;
import com.tb.education.Utils.UserInfoUtils;
import com.tb.education.Utils.screen.ScreenType;
import com.tb.education.app.TBApplication;
import com.tb.education.login.model.IUserLoginView;
import com.tb.education.login.present.UserLoginPresent;
import com.tb.education.main.view.BaseActivity;
import com.tb.education.main.view.MainActivity;

public class LoginActivity extends BaseActivity implements IUserLoginView, View.OnClickListener {

    private UserLoginPresent mUserLoginPresent;
    private EditText mUserNameEt;
    private EditText mPasswordEt;
    private TextView mForgetPassword;
    private TextView mLoginTv;
    private ProgressBar mProgressBar;
    private RelativeLayout mBackgroundView;
    /**
     * Raw value of the "login" intent extra; _initData uses it to decide which form shows first.
     */
    private String mType;
    private RelativeLayout mLoginContainer;
    private RelativeLayout mSchoolUrlContainer;
    private TextView mSchoolSiteEt;
    private RelativeLayout mRegisterContainer;
    private RelativeLayout mRegisterSchoolUrlContainer;
    private TextView mRegisterSchoolSiteEt;
    private EditText mRegisterCodeEt;
    private TextView mRegisterGradeEt;
    private EditText mRegisterPasswordEt;
    private EditText mRegisterPasswordAgainEt;
    private EditText mRegisterPhoneNumEt;
    private TextView mRegisterTv;
    private TextView mRegisterCodeTv;
    private TextView mLoginTitle;
    private TextView mRegisterTitle;
    private ImageView mRegisterSchoolImage;
    private RelativeLayout mBack;
    private ImageView mResisterGradeImage;
    private RelativeLayout mRegisterGradeContainer;
    private ImageView mLoginSchoolImage;
    private TextView mUserAgreementTv;
    /**
     * Posted to from toLoginView and run on the main thread. It fills the phone field with
     * UserInfoUtils.userName and switches to the login form, so the user can sign in right after
     * registering.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mUserNameEt.setText(UserInfoUtils.userName);
            _visiableLoginContainer();
        }
    };
    /**
     * Forwarded to MainActivity as the "login" extra. It starts as the incoming extra, read in
     * _initView, and becomes "0" once a login succeeds.
     */
    private String mIndex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login, R.id.root, ScreenType.FULL_VERTICAL_BAR_S);
        // _initView must run before _initData, because _initData writes into the views that
        // _initView looks up. The presenter is built after both.
        _initView();
        _initData();
        mUserLoginPresent = new UserLoginPresent(this);
        mLoginTv.setOnClickListener(this);
        mForgetPassword.setOnClickListener(this);
    }

    private void _initData() {
        mUserNameEt.setText(UserInfoUtils.phoneNumber);
        mType = getIntent().getStringExtra("login");
        // A missing extra, the login label, "0" or "1" opens the login form; any other value, such
        // as the register label, opens the registration form.
        if (mType == null || mType.equals("登录") || mType.equals("0") || mType.equals("1")) {
            _visiableLoginContainer();
        } else {
            _visiableRegisterContainer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, so a non-empty
        // UserInfoUtils.phoneNumberS replaces the phoneNumber value set in _initData.
        if (!TextUtils.isEmpty(UserInfoUtils.phoneNumberS)) {
            mUserNameEt.setText(UserInfoUtils.phoneNumberS);
        }
    }

    private void _initView() {
        mUserAgreementTv = (TextView) findViewById(R.id.user_agreement);
        mRegisterSchoolUrlContainer = (RelativeLayout) findViewById(R.id.register_url_container);
        mSchoolUrlContainer = (RelativeLayout) findViewById(R.id.url_container);
        mUserNameEt = (EditText) findViewById(R.id.userName_et);
        mPasswordEt = (EditText) findViewById(R.id.password_et);
        mLoginTv = (TextView) findViewById(R.id.login_tv);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        mBackgroundView = (RelativeLayout) findViewById(R.id.background);
        mForgetPassword = (TextView) findViewById(R.id.forget_password);
        mLoginContainer = (RelativeLayout) findViewById(R.id.login_container);
        mSchoolSiteEt = (TextView) findViewById(R.id.url_et);
        mRegisterContainer = (RelativeLayout) findViewById(R.id.register_container);
        mRegisterSchoolSiteEt = (TextView) findViewById(R.id.register_url_et);
        mRegisterCodeEt = (EditText) findViewById(R.id.register_code_et);
        mRegisterGradeEt = (TextView) findViewById(R.id.register_grade_et);
        mRegisterPasswordEt = (EditText) findViewById(R.id.register_password_et);
        mRegisterPasswordAgainEt = (EditText) findViewById(R.id.register_password_again_et);
        mRegisterPhoneNumEt = (EditText) findViewById(R.id.register_phone_et);
        mRegisterTv = (TextView) findViewById(R.id.register_tv);
        mRegisterCodeTv = (TextView) findViewById(R.id.register_code_tv);
        mLoginTitle = (TextView) findViewById(R.id.login_title);
        mRegisterTitle = (TextView) findViewById(R.id.register_title);
        mLoginSchoolImage = (ImageView) findViewById(R.id.school_site_image);
        mRegisterSchoolImage = (ImageView) findViewById(R.id.register_school_image);
        mBack = (RelativeLayout) findViewById(R.id.back);
        mResisterGradeImage = (ImageView) findViewById(R.id.register_image);
        mRegisterGradeContainer = (RelativeLayout) findViewById(R.id.register_grade_container);
        mRegisterGradeContainer.setOnClickListener(this);
        mSchoolUrlContainer.setOnClickListener(this);
        mRegisterSchoolUrlContainer.setOnClickListener(this);
        mRegisterTitle.setOnClickListener(this);
        mRegisterCodeTv.setOnClickListener(this);
        mRegisterTv.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mUserAgreementTv.setOnClickListener(this);
        RadiusUtils.setStroke(mRegisterCodeTv, Color.WHITE, Color.parseColor("#2aa0db"), 2, 20);
        RadiusUtils.setRadius(mLoginTv, Color.parseColor("#2aa0db"), 10);
        RadiusUtils.setRadius(mRegisterTv, Color.parseColor("#2aa0db"), 10);
        // Reads the same extra as _initData. It is null when the extra is absent, and
        // _toMainActivity then passes null on unless a login has set it to "0".
        mIndex = getIntent().getStringExtra("login");
    }

    private void toSchoolInfoActivity() {
        Intent intent = new Intent(this, SchoolInfoActivity.class);
        startActivity(intent);
    }

    private void _toGradeInfoActivity() {
        Intent intent = new Intent(this, GradeInfoActivity.class);
        startActivity(intent);
    }

    /**
     * The title texts are swapped along with the containers. The register_title click handler
     * decides which form to show by reading its own text, so the two methods must keep these
     * labels in step.
     */
    private void _visiableLoginContainer() {
        mLoginContainer.setVisibility(View.VISIBLE);
        mRegisterContainer.setVisibility(View.GONE);
        mLoginTitle.setText("登录");
        mRegisterTitle.setText("注册");
    }

    private void _visiableRegisterContainer() {
        mLoginContainer.setVisibility(View.GONE);
        mRegisterContainer.setVisibility(View.VISIBLE);
        mLoginTitle.setText("注册");
        mRegisterTitle.setText("登录");
    }

    @Override
    public String getUserName() {
        return mUserNameEt.getText().toString();
    }

    @Override
    public String getPassword() {
        return mPasswordEt.getText().toString();
    }

    @Override
    public String getPhoneNum() {
        return mRegisterPhoneNumEt.getText().toString();
    }

    @Override
    public String getCode() {
        return mRegisterCodeEt.getText().toString();
    }

    @Override
    public String getRegisterPassword() {
        return mRegisterPasswordEt.getText().toString();
    }

    @Override
    public String getRegisterAgainPassword() {
        return mRegisterPasswordAgainEt.getText().toString();
    }

    @Override
    public TextView getVerificationCodeTv() {
        return mRegisterCodeTv;
    }

    @Override
    public void clearUserName() {
        mUserNameEt.setText("");
    }

    @Override
    public void clearPassword() {
        mPasswordEt.setText("");
    }

    /**
     * Sets the forwarded index to "0" before leaving, so MainActivity always receives "0" after a
     * login through this method.
     */
    @Override
    public void toMainActivity(String index) {
        mIndex = "0";
        _toMainActivity();
    }

    @Override
    public void showFailError(String errorHint) {
        Toast.makeText(this, errorHint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The background view is shown and made clickable so it takes touches while a request
        // runs, which keeps the form underneath from being used. hideLoading undoes all three
        // steps.
        mProgressBar.setVisibility(View.VISIBLE);
        mBackgroundView.setVisibility(View.VISIBLE);
        mBackgroundView.setClickable(true);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mBackgroundView.setVisibility(View.GONE);
        mBackgroundView.setClickable(false);
    }

    /**
     * Back does not simply close the screen. It opens MainActivity with the current index and
     * finishes, the same as the back button.
     */
    @Override
    public void onBackPressed() {
        _toMainActivity();
    }

    @Override
    public void toLoginView(String phoneNumber, String pssword) {
        // Defers the switch to the login form to the handler, which runs on the main thread.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                _toMainActivity();
                break;
            case R.id.url_container:
                toSchoolInfoActivity();
                break;
            case R.id.forget_password:
                Intent intent = new Intent(this, RetrievePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.register_title:
                // The label's current text shows which form is hidden. If it reads the register
                // label, the registration form is shown; otherwise the login form is shown.
                if (mRegisterTitle.getText().toString().equals("注册")) {
                    _visiableRegisterContainer();
                } else {
                    _visiableLoginContainer();
                }
                break;
            case R.id.login_tv:
                // Checks run in order and stop at the first failure. A school must be chosen, the
                // phone number must be non-empty and exactly 11 characters, and the password must
                // be non-empty and pass StringUtils.isLetterDigit; only then does the presenter
                // log in. For example, a 10-character number shows the wrong-number toast even
                // when the password is empty.
                if (TextUtils.isEmpty(mSchoolSiteEt.getText().toString())) {
                    Toast.makeText(this, "未选择学校", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mUserNameEt.getText().toString())) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (mUserNameEt.getText().toString().length() != 11) {
                    Toast.makeText(this, "手机号错误", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mPasswordEt.getText().toString())) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!StringUtils.isLetterDigit(mPasswordEt.getText().toString())) {
                    Toast.makeText(TBApplication.getAppContext(), "密码必须包含字母和数字且长度为6-20位", Toast.LENGTH_SHORT).show();
                } else {
                    mUserLoginPresent.login();
                }
                break;
            case R.id.register_url_container:
                toSchoolInfoActivity();
                break;
            case R.id.register_grade_container:
                // The grade list needs a school first. The login-side school field is checked
                // here, and onStart fills it with the same SchoolInfoUtils.schoolUrl as the
                // registration field.
                if (TextUtils.isEmpty(mSchoolSiteEt.getText().toString())) {
                    Toast.makeText(this, "先选择学校", Toast.LENGTH_SHORT).show();
                } else {
                    _toGradeInfoActivity();
                }
                break;
            case R.id.register_code_tv:
                mUserLoginPresent.getVerificationCode();
                break;
            case R.id.user_agreement:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.register_tv:
                // Registration input is not checked here, unlike login; the presenter reads the
                // fields itself through this class's getters.
                mUserLoginPresent.register();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again when a picker screen finishes, so the school URL and the class name
        // chosen in GradeInfoActivity appear here without any result callback.
        mSchoolSiteEt.setText(SchoolInfoUtils.schoolUrl);
        mRegisterSchoolSiteEt.setText(SchoolInfoUtils.schoolUrl);
        mRegisterGradeEt.setText(SchoolInfoUtils.className);
    }

    private void _toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // finish follows startActivity so this screen leaves the back stack, and Back from
        // MainActivity does not return here.
        intent.putExtra("login", mIndex);
        startActivity(intent);
        finish();
    }

}

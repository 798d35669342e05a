/*
 * Validates login, registration and code-request input from the view, then sends each request
 * through the OkHttpClientManager singleton after installing a matching callback on it. Callbacks
 * store any error text in a field and post a Message whose arg1 selects the UI reaction in
 * handler. handler runs that UI work on the thread that built the presenter. The setter for each
 * listener is always called before its request, so the result reaches this presenter.
 */
package com.tb.education.login.present;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.tb.education.Utils.CountDownTimerUtils;
import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.Utils.StringUtils;
import com.tb.education.app.TBApplication;
import com.tb.education.listener.InfoListener;
import com.tb.education.listener.LoginListener;
import com.tb.education.listener.RegisterListener;
import com.tb.education.login.model.IUserLoginView;
import com.tb.education.manager.OkHttpClientManager;

public class UserLoginPresent {
	
	private IUserLoginView mIUserLoginView;
	
	/**
	 * Recreated on each code request; an arg1 62 message cancels it.
	 */
	private CountDownTimerUtils mCountDownTimerUtils; //倒计时
	
	/**
	 * Saved by register so RegisterCallback can hand the phone number and password to toLoginView.
	 */
	private String mPhoneNumber; //手机号
	private String mPassword; //密码
	/**
	 * Written by registerFailed and read by handler for arg1 2.
	 */
	private String mErrorMsg;
	/**
	 * Written by loginFailed and shown for arg1 3.
	 */
	private String mLoginError;
	/**
	 * Written by CodeCallback.reqFailed and shown for arg1 62.
	 */
	private String mCodeErrorMsg;
	
	public UserLoginPresent(IUserLoginView mIUserLoginView) {
		this.mIUserLoginView = mIUserLoginView;
	}
	
	/**
	 * 登录UI处理
	 */
	public void login(){
		String userNameS = mIUserLoginView.getUserName(); //用户名（即手机号）
		String passWord = mIUserLoginView.getPassword(); //密码
		LoginCallback callback = new LoginCallback();
		OkHttpClientManager.getInstance().setLoginListener(callback);
		mIUserLoginView.showLoading();
		// schoolId is an int held statically in SchoolInfoUtils and sent as a string.
		OkHttpClientManager.getInstance().login(userNameS, passWord, String.valueOf(SchoolInfoUtils.schoolId));
	}
	
	/**
	 * 自动登录
	 * @param phoneNumber
	 * @param passWord
	 */
	public void autoLogin(String phoneNumber, String passWord) {
		// Same flow as login, but takes the credentials from the arguments instead of the view.
		LoginCallback callback = new LoginCallback();
		OkHttpClientManager.getInstance().setLoginListener(callback);
		mIUserLoginView.showLoading();
		OkHttpClientManager.getInstance().login(phoneNumber, passWord, String.valueOf(SchoolInfoUtils.schoolId));
	}
	
	/**
	 * 获取验证码UI处理
	 */
	public void getVerificationCode() {
		String phoneNum = mIUserLoginView.getPhoneNum();
		if (TextUtils.isEmpty(phoneNum)) { //判断手机号是否为空
			Toast.makeText(TBApplication.getAppContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// Checks only the character count: a 10-character entry such as "1380013800" is rejected,
		// while any 11 characters pass.
		if (phoneNum.length() != 11) {
			Toast.makeText(TBApplication.getAppContext(), "手机号错误", Toast.LENGTH_SHORT).show();
			return;
		}
		// Countdown of 180000 ms (180 s) ticking every 1000 ms on the code TextView, started
		// before the request is sent.
		mCountDownTimerUtils = new CountDownTimerUtils(mIUserLoginView.getVerificationCodeTv(), 180000, 1000);
		mCountDownTimerUtils.start();
		
		//向服务器获取验证码
		CodeCallback callback = new CodeCallback();
		OkHttpClientManager.getInstance().setInfoListener(callback);
		OkHttpClientManager.getInstance().getVerificationCode(phoneNum);
	}
	
	/**
	 * 注册UI处理
	 */
	public void register() {
		mPhoneNumber = mIUserLoginView.getPhoneNum();
		mPassword = mIUserLoginView.getRegisterPassword();
		String againPassword = mIUserLoginView.getRegisterAgainPassword();
		String code = mIUserLoginView.getCode();
		// schoolId 0 and an empty classId count as no school or class chosen, so registration
		// stops here.
		if (TextUtils.isEmpty(SchoolInfoUtils.classId) || SchoolInfoUtils.schoolId == 0 
				|| TextUtils.isEmpty(mPhoneNumber) || TextUtils.isEmpty(mPassword)
				|| TextUtils.isEmpty(againPassword) || TextUtils.isEmpty(code)) {
			Toast.makeText(TBApplication.getAppContext(), "信息未填完整", Toast.LENGTH_SHORT).show();
			return;
		}
		// Checks run in order: password rule, then match, then phone length. The first failure
		// toasts and returns.
		if (!StringUtils.isLetterDigit(mPassword)) {
			Toast.makeText(TBApplication.getAppContext(), "密码必须包含字母和数字且长度为6-20位", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!mPassword.equals(againPassword)) {
			Toast.makeText(TBApplication.getAppContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			return;
		}
		if (mPhoneNumber.length() != 11) {
			Toast.makeText(TBApplication.getAppContext(), "手机号错误", Toast.LENGTH_SHORT).show();
			return;
		}
		RegisterCallback callback = new RegisterCallback();
		OkHttpClientManager.getInstance().setRegisterListener(callback);
		// The repeated password is only compared locally; just the phone number, password and code
		// are sent.
		OkHttpClientManager.getInstance().register(mPhoneNumber, mPassword, code);
	}
	
	/**
	 * arg1 codes: 1 login ok, 3 login failed, 2 register failed, 61/62 code sent or failed,
	 * 100/101 generic. Each error text is read from the field its callback set before posting.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.arg1 == 2) {
				//注册失败回调
				Toast.makeText(TBApplication.getAppContext(), mErrorMsg, Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 100) {
				Toast.makeText(TBApplication.getAppContext(), "成功", Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 101) {
				Toast.makeText(TBApplication.getAppContext(), "失败", Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 61) {
				//获取验证码，成功回调
				Toast.makeText(TBApplication.getAppContext(), "验证码发送成功", Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 62) {
				//获取验证码，失败回调
				Toast.makeText(TBApplication.getAppContext(), mCodeErrorMsg, Toast.LENGTH_SHORT).show();
				// Undoes the countdown and makes the TextView clickable again with its original
				// text and colour, so the user can retry.
				mCountDownTimerUtils.cancel();
				mIUserLoginView.getVerificationCodeTv().setClickable(true);
				mIUserLoginView.getVerificationCodeTv().setText("获取验证码");
				mIUserLoginView.getVerificationCodeTv().setTextColor(Color.parseColor("#2aa0db"));
			} else {
				// Every arg1 not matched above reaches here, so hideLoading runs for all of them.
				// For example, arg1 3 skips navigation, hides loading and toasts mLoginError.
				if (msg.arg1 == 1) { // 登录成功跳转到个人中心页面
					mIUserLoginView.toMainActivity("person_center");
				} 
				mIUserLoginView.hideLoading(); //隐藏登录时的进度框
				if (msg.arg1 == 3) {
					Toast.makeText(TBApplication.getAppContext(), mLoginError, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	
	/**
	 * 获取验证码回调
	 */
	class CodeCallback implements InfoListener {
		
		@Override
		public void reqSuccess(int reqCode, Object obj) {
			// Other request codes are ignored.
			if (reqCode == OkHttpClientManager.ACHIEVE_CODE) {
				Message message = handler.obtainMessage();
				message.arg1 = 61;
				handler.sendMessage(message);
			}
		}
		
		@Override
		public void reqFailed(int reqCode, Object obj) {
			if (reqCode == OkHttpClientManager.ACHIEVE_CODE) {
				// obj is cast to String and stored before the message is sent, so the handler
				// finds it.
				mCodeErrorMsg = (String) obj;
				Message message = handler.obtainMessage();
				message.arg1 = 62;
				handler.sendMessage(message);
			}
		}
	}
	
	/**
	 * 登录回调
	 */
	class LoginCallback implements LoginListener {

		@Override
		public void loginSuccess() {
			Message message = handler.obtainMessage();
			message.arg1 = 1;
			handler.sendMessage(message);
		}
		
		@Override
		public void loginFailed(String msg) {
			mLoginError = msg;
			Message message = handler.obtainMessage();
			message.arg1 = 3;
			handler.sendMessage(message);
		}
	}
	
	/**
	 * 注册回调
	 */
	class RegisterCallback implements RegisterListener {
		
		@Override
		public void registerSuccessful() {
			// Calls the view directly rather than through handler, passing the values saved in
			// register.
			mIUserLoginView.toLoginView(mPhoneNumber, mPassword);
		}
		
		@Override
		public void registerFailed(String msg) {
			mErrorMsg = msg;
			Message message = handler.obtainMessage();
			message.arg1 = 2;
			handler.sendMessage(message);
		}
	}
}

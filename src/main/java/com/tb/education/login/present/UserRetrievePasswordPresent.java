/*
 * Runs the forgotten-password flow. validate reads input via _getData, checks it, then asks the
 * server to validate the SMS code. On a VALIDATE_CODE success, CodeCallback sends
 * retrievePassword. Any other success type saves the phone number and returns to login. Failures
 * store their text and post a Message whose arg1 is the failure type. Code requests follow the
 * same timer-and-callback path as login, using arg1 8 and 9.
 */
package com.tb.education.login.present;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.tb.education.Utils.CountDownTimerUtils;
import com.tb.education.Utils.StringUtils;
import com.tb.education.Utils.UserInfoUtils;
import com.tb.education.app.TBApplication;
import com.tb.education.listener.InfoListener;
import com.tb.education.listener.RetrievePasswordListener;
import com.tb.education.login.model.IUserRetrievePassword;
import com.tb.education.manager.OkHttpClientManager;

public class UserRetrievePasswordPresent {
	
	private IUserRetrievePassword mIUserRetrievePassword;
	
	private CountDownTimerUtils mCountDownTimerUtils; //倒计时
	
	private String mPhoneNumber; // 手机号
	private String mNewPassword; // 新密码
	private String mConfirmPassword; // 重复密码
	private String mVerificationCode;// 验证码
	/**
	 * Code-sending failure text, shown for arg1 9.
	 */
	private String mError;
	/**
	 * Validation or reset failure text, shown by both the VALIDATE_CODE branch and the final
	 * branch.
	 */
	private String mCodeError;
	
	public UserRetrievePasswordPresent(IUserRetrievePassword mIUserRetrievePassword) {
		this.mIUserRetrievePassword = mIUserRetrievePassword;
	}
	
	/**
	 * 设置新密码UI处理
	 */
	public void validate(){
		// Re-reads every field so the checks use the current input.
		_getData();
		// The school URL must be non-empty, but it is not sent by this method.
		if(TextUtils.isEmpty(mIUserRetrievePassword.getSchoolUrl()) || TextUtils.isEmpty(mPhoneNumber) 
				|| TextUtils.isEmpty(mNewPassword) || TextUtils.isEmpty(mConfirmPassword)
				|| TextUtils.isEmpty(mVerificationCode)) {
			Toast.makeText(TBApplication.getAppContext(), "信息未填完整", Toast.LENGTH_SHORT).show();
			return;
		}
		if(mPhoneNumber.length() != 11) {
			Toast.makeText(TBApplication.getAppContext(), "手机号错误", Toast.LENGTH_SHORT).show();
			return;
		}
		// Unlike the early returns above, these branches are exclusive; only the last one sends a
		// request.
		if(!StringUtils.isLetterDigit(mNewPassword)){
			Toast.makeText(TBApplication.getAppContext(), "密码必须包含字母和数字且长度为6-20位", Toast.LENGTH_SHORT).show();
		} else if(!mNewPassword.equals(mConfirmPassword)){
			Toast.makeText(TBApplication.getAppContext(), "2次密码输入不一致", Toast.LENGTH_SHORT).show();
		} else { //判断验证码是否正确
			CodeCallback codeCallback = new CodeCallback();
			// The listener is installed before the request so validateSuccessful and
			// validateFailed reach this presenter.
			OkHttpClientManager.getInstance().setCodeListener(codeCallback);
			OkHttpClientManager.getInstance().validateMessageCode(mPhoneNumber, mVerificationCode);
		}
	}
	
	/**
	 * 获取验证码UI处理
	 */
	public void getVerificationCode() {
		_getData();
		if (TextUtils.isEmpty(mPhoneNumber)) { //判断手机号是否为空
			Toast.makeText(TBApplication.getAppContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (mPhoneNumber.length() != 11) {
			Toast.makeText(TBApplication.getAppContext(), "手机号错误", Toast.LENGTH_SHORT).show();
			return;
		}
		// 180 s countdown with 1 s ticks on the code TextView, cancelled by an arg1 9 message.
		mCountDownTimerUtils = new CountDownTimerUtils(mIUserRetrievePassword.getVerificationCodeTv(), 180000, 1000);
		mCountDownTimerUtils.start();
		
		//向服务器获取验证码
		InfoCallback callback = new InfoCallback();
		OkHttpClientManager.getInstance().setInfoListener(callback);
		OkHttpClientManager.getInstance().getVerificationCode(mPhoneNumber);
	}
	
	/**
	 * 获取用户输入的参数
	 */
	private void _getData() {
		// The phone number comes from validatePhoneNum.
		mPhoneNumber = mIUserRetrievePassword.validatePhoneNum();
		mNewPassword = mIUserRetrievePassword.getNewPassword();
		mConfirmPassword = mIUserRetrievePassword.getConfirmPassword();
		mVerificationCode = mIUserRetrievePassword.getVerificationCode();
	}
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg1 equals the type passed to validateFailed, so a failed code validation lands
			// here.
			if(msg.arg1 == OkHttpClientManager.VALIDATE_CODE) { //验证码验证错误回调
				Toast.makeText(TBApplication.getAppContext(), mCodeError, Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 8) {
				//获取验证码，成功回调
				Toast.makeText(TBApplication.getAppContext(), "验证码发送成功", Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 9) {
				//获取验证码，失败回调
				Toast.makeText(TBApplication.getAppContext(), mError, Toast.LENGTH_SHORT).show();
				// Restores the code TextView so another code can be requested.
				mCountDownTimerUtils.cancel();
				mIUserRetrievePassword.getVerificationCodeTv().setClickable(true);
				mIUserRetrievePassword.getVerificationCodeTv().setText("获取验证码");
				mIUserRetrievePassword.getVerificationCodeTv().setTextColor(Color.parseColor("#2aa0db"));
			} else { //密码修改错误回调
				Toast.makeText(TBApplication.getAppContext(), mCodeError, Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 获取验证码回调
	 */
	class InfoCallback implements InfoListener {

		@Override
		public void reqSuccess(int reqCode, Object obj) {
			if (reqCode == OkHttpClientManager.ACHIEVE_CODE) {
				Message message = handler.obtainMessage();
				message.arg1 = 8;
				handler.sendMessage(message);
			}
		}

		@Override
		public void reqFailed(int reqCode, Object obj) {
			if (reqCode == OkHttpClientManager.ACHIEVE_CODE) {
				mError = (String) obj;
				Message message = handler.obtainMessage();
				message.arg1 = 9;
				handler.sendMessage(message);
			}
		}
	}
	
	/**
	 * 验证码验证回调
	 */
	class CodeCallback implements RetrievePasswordListener {
		
		@Override
		public void validateSuccessful(int type) {
			if(type == OkHttpClientManager.VALIDATE_CODE) {
				// Chains the reset request after a successful validation, reusing the phone number
				// and new password read in validate.
				OkHttpClientManager.getInstance().retrievePassword(mPhoneNumber, mNewPassword);
			} else {
				// The phone number is stored in UserInfoUtils before leaving for login.
				UserInfoUtils.phoneNumberS = mPhoneNumber;
				mIUserRetrievePassword.toLoginActivity();
			}
		}
		
		@Override
		public void validateFailed(int type, String msg) {
			mCodeError = msg;
			Message message = handler.obtainMessage();
			// The type is used as arg1, so handler chooses between the validation-error branch and
			// the final branch.
			message.arg1 = type;
			handler.sendMessage(message);
		}
	}
}

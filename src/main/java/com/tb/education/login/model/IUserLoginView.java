/*
 * View contract driven by UserLoginPresent: it supplies login and registration inputs and the code
 * TextView the presenter counts down on. It also shows loading and errors and navigates to the
 * main screen or to login.
 */
package com.tb.education.login.model;

import android.widget.TextView;

/**
 * 登录部分的View
 */
public interface IUserLoginView {
	
	String getUserName();
	
	String getPassword();
	
	String getPhoneNum();
	
	String getRegisterPassword();
	
	String getRegisterAgainPassword();
	
	String getCode();
	
	TextView getVerificationCodeTv();
	
	void clearUserName();
	
	void clearPassword();
	
	void toMainActivity(String flag);
	
	void toLoginView(String phoneNum, String password);
	
	void showFailError(String msg);
	
	void showLoading();
	
	void hideLoading();
}

/*
 * View contract for UserRetrievePasswordPresent: it supplies the school URL, phone, new and
 * confirmed password, code, and the code TextView. Its toLoginActivity is called once the reset
 * succeeds.
 */
package com.tb.education.login.model;

import android.widget.TextView;

/**
 * 忘记密码的View
 */
public interface IUserRetrievePassword {
	
	String getSchoolUrl();
	
	String validatePhoneNum();
	
	String getNewPassword();
	
	String getConfirmPassword();
	
	String getVerificationCode();
	
	TextView getVerificationCodeTv();
	
	void autoLogin(String phoneNum, String password);
	
	void toLoginActivity();
	
	void retrievePasswordSuccess();
	
	void retrievePasswordFailed();
}

package com.tb.education.Utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The SMS code button's countdown: while it runs the button cannot be tapped and shows the
 * seconds left; at the end it shows "获取验证码" again and can be tapped.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
        mTextView.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#2aa0db"));
    }
}

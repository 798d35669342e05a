/*
 * Hosts the three main tabs, each a fragment declared in the layout, and shows one at a time with
 * its matching TabButton marked as selected. onCreate looks up the buttons and fragments first,
 * since setFragmentIndicator reads both arrays, then picks the starting tab from the Intent's
 * login extra. TabButton clicks call setFragmentIndicator with the button's index to switch tabs.
 */
package com.tb.education.main.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.tb.education.R;
import com.tb.education.Utils.ScreenUtils;
import com.tb.education.Utils.UserInfoUtils;

public class MainActivity extends BaseActivity
{
	private Fragment[] mFragment;
	private TabButton[] mTabButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		//清空用户登陆后留下的电话号码
		UserInfoUtils.phoneNumberS = null;

		LinearLayout ll = (LinearLayout)findViewById(R.id.bottom_ll);
		// The bottom bar's height is 110/720 of the screen width, for example 165 px on a 1080 px
		// wide screen.
		ll.getLayoutParams().height = ScreenUtils.getScreenWidth(this) * 110 / 720;
		_initView();
		_initFragment();

		//第一次进入程序时，为”我的课程“
		Intent intent = getIntent();
		if(intent == null) {
			setFragmentIndicator(0);
		} else {

			String index = getIntent().getStringExtra("login");
			// The login or register texts open tab 2, and a missing extra opens tab 0. Any other
			// value must parse as an integer from 0 to 2, or parseInt or the array access in
			// setFragmentIndicator throws.
			if(index != null && (index.equals("登录") || index.equals("注册"))) {
				setFragmentIndicator(2);
			} else if (index == null) {
				setFragmentIndicator(0);
			} else {
				setFragmentIndicator(Integer.parseInt(index));
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void _initView()
	{
		// The indexes set here are what each button passes back to setFragmentIndicator when
		// tapped.
		mTabButton = new TabButton[3];

		//获取按钮实例
		mTabButton[0] = (TabButton)findViewById(R.id.tabbutton_mycourse);
		mTabButton[1] = (TabButton)findViewById(R.id.tabbutton_select_course_center);
		mTabButton[2] = (TabButton)findViewById(R.id.tabbutton_person_center);

		mTabButton[0].setTitle("我的课程");
		mTabButton[0].setSelectedImage(getResources().getDrawable(R.mipmap.tab_mycourse_foucus));
		mTabButton[0].setUnSelectedImage(getResources().getDrawable(R.mipmap.tab_mycourse_unfoucus));
		mTabButton[0].setIndex(0);

		mTabButton[1].setTitle("选课中心");
		mTabButton[1].setSelectedImage(getResources().getDrawable(R.mipmap.tab_select_center_focus));
		mTabButton[1].setUnSelectedImage(getResources().getDrawable(R.mipmap.tab_select_center_unfocus));
		mTabButton[1].setIndex(1);

		mTabButton[2].setTitle("个人中心");
		mTabButton[2].setSelectedImage(getResources().getDrawable(R.mipmap.tab_person_center_focus));
		mTabButton[2].setUnSelectedImage(getResources().getDrawable(R.mipmap.tab_person_center_unfocus));
		mTabButton[2].setIndex(2);
	}

	/**
	 * Hides all three fragments and shows the chosen one in a single transaction, then clears
	 * every button's selection before selecting the chosen one; which must be 0, 1 or 2.
	 */
	public void setFragmentIndicator(int which){

		getSupportFragmentManager().beginTransaction()
				.hide(mFragment[0])
				.hide(mFragment[1])
				.hide(mFragment[2])
				.show(mFragment[which])
				.commit();

		mTabButton[0].setSelectedButton(false);
		mTabButton[1].setSelectedButton(false);
		mTabButton[2].setSelectedButton(false);
		mTabButton[which].setSelectedButton(true);
	}
	private void _initFragment() {
		mFragment = new Fragment[3];
		// Fragments are found by id in the inflated layout rather than created here, so
		// setContentView must come first.
		mFragment[0] = getSupportFragmentManager().findFragmentById(R.id.mycourse);
		mFragment[1] = getSupportFragmentManager().findFragmentById(R.id.select_course_center);
		mFragment[2] = getSupportFragmentManager().findFragmentById(R.id.person_center);

	}

}

/*
 * Shows a swipeable intro made of three full-screen image pages. onCreate lays out the screen and
 * finds the ViewPager. initData then builds one ViewPagerFragment per image id and hands the list
 * to a FragmentPagerAdapter, which serves the fragments by position. Leaving the intro is handled
 * by the last page's fragment, which starts the main screen and finishes this activity.
 */
package com.tb.education.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.tb.education.R;
import com.tb.education.Utils.screen.ScreenType;
import com.tb.education.main.view.BaseActivity;
import com.tb.education.navigation.fragment.ViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class NavigationActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private FragmentPagerAdapter mFragmentPageAdapter;
    /**
     * 存放ViewPager的Fragment
     */
    private List<ViewPagerFragment> mViewPagerFragment = new ArrayList<>();
    /**
     * 图片数组
     */
    private int[] mImageIdList;
    /**
     * 图片集合
     */
    private ImageView[] mImageViews;
    /**
     * 当前位置
     */
    private int mCurrentPosition;

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation, R.id.root, ScreenType.FULL_VERTICAL_BAR_S);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // initData uses mViewPager, so it has to run after findViewById.
        initData();
    }

    private void initData() {
        //设置图片
        mImageIdList = new int[]{R.mipmap.fir, R.mipmap.sec, R.mipmap.thr};
        mImageViews = new ImageView[mImageIdList.length];
        for(int i = 0 ; i < mImageIdList.length; i++){
            ImageView imageView = new ImageView(this);
            mImageViews[i] = imageView;
            imageView.setBackgroundResource(mImageIdList[i]);
            // Only the image id is passed. The fragment compares it with R.mipmap.thr to decide
            // whether to show the enter button, so the last page must keep that id.
            ViewPagerFragment fragment = ViewPagerFragment.newInstance(mImageIdList[i]);
            mViewPagerFragment.add(fragment);
        }
        /**
         * 设置监听
         */
        mViewPager.setOnPageChangeListener(this);
        // FragmentPagerAdapter calls getItem only for positions whose fragment the fragment
        // manager does not already hold; getCount is the list size, 3 here.
        mFragmentPageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewPagerFragment.get(position);
            }

            @Override
            public int getCount() {
                return mViewPagerFragment.size();
            }
        };
        mViewPager.setAdapter(mFragmentPageAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

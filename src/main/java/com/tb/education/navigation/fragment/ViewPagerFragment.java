/*
 * Builds one intro page in code: a full-size image and, on the page whose image is R.mipmap.thr, a
 * centered "立即体验" button near the bottom. newInstance stores the image id in the fragment's
 * arguments and onCreateView reads it back, so the id survives when the framework recreates the
 * fragment. Button sizes are scaled from a 720-pixel-wide design to the current screen width.
 */
package com.tb.education.navigation.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tb.education.R;
import com.tb.education.Utils.RadiusUtils;
import com.tb.education.Utils.ScreenUtils;
import com.tb.education.main.view.MainActivity;
import com.tb.education.navigation.NavigationActivity;

public class ViewPagerFragment extends Fragment {
    private static final String BUNDLE_TITLE = "title";
    private static final String IMAGE_ID = "image_id";
    private static final String COURSE_COLOR = "course_color";
    public static final int RL_ID = 1000;

    private String mTitle;
    private int mImageId;
    private String mCourseColor;//课程颜色
    private int mWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if(bundle != null) {
            // Without arguments the id stays 0, which never equals R.mipmap.thr, so no button is
            // added.
            mImageId = bundle.getInt(IMAGE_ID, 0);
        }
        mWidth = ScreenUtils.getScreenWidth(getActivity());

        RelativeLayout rl = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(getActivity());
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.addView(imageView, imageParams);
        imageView.setBackgroundResource(mImageId);
        if(mImageId == R.mipmap.thr) {
            TextView tv = new TextView(getActivity());
            // Each size is mWidth * design / 720 in integer math. On a 1080-wide screen the button
            // is 300 x 120 px, with a bottom margin of 240, text of 48 px and a radius of 27.
            RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(mWidth * 200 / 720, mWidth * 80 / 720);
            tvParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tvParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvParams.bottomMargin = mWidth * 160 / 720;
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWidth * 32 / 720);
            tv.setText("立即体验");
            RadiusUtils.setStroke(tv,
                    Color.parseColor("#bad0ae"), Color.WHITE,2 ,mWidth * 18 / 720);
            tv.setTextColor(Color.WHITE);
            rl.addView(tv, tvParams);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the main screen and then finishes the host, so back does not return to
                    // the intro. The host must be a NavigationActivity for the cast to hold.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    ((NavigationActivity) getActivity()).finish();
                }
            });
        }

        return rl;
    }

    public static ViewPagerFragment newInstance(int id) {
        Bundle mBundle = new Bundle();
        mBundle.putInt(IMAGE_ID, id);

        ViewPagerFragment mFragment = new ViewPagerFragment();
        // Arguments have to be set before the fragment is attached. The framework keeps them when
        // it recreates the fragment through the no-argument constructor.
        mFragment.setArguments(mBundle);

        return mFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

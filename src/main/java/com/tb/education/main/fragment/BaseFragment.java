/*
 * Base fragment that, in onCreate, inflates a shared top bar into mTopView and sizes its parts by
 * multiplying the screen width by a ratio over 720. Subclasses inflate their own content into
 * mTopView and call setTitle, which needs dm, so it must not run before onCreate.
 */
package com.tb.education.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tb.education.R;

public class BaseFragment extends Fragment {

	protected TextView title;
	protected ViewGroup mTopView;
	protected RelativeLayout rightTitle;
	private DisplayMetrics dm;
	private RelativeLayout rl;
	private ImageView rightImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTopView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.main_top, null);
		dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		title = (TextView)mTopView.findViewById(R.id.title);
		rl = (RelativeLayout)mTopView.findViewById(R.id.rl);
		// Example: on a 1080-pixel-wide screen the bar height becomes 1080*110/720 = 165 pixels;
		// integer division drops any remainder.
		rl.getLayoutParams().height = dm.widthPixels*110/720;
		rightTitle = (RelativeLayout)mTopView.findViewById(R.id.title_right);
		rightTitle.getLayoutParams().width = dm.widthPixels*110/720;
		rightImage = (ImageView)mTopView.findViewById(R.id.right_image);
		rightImage.getLayoutParams().width = dm.widthPixels*33/720;
		rightImage.getLayoutParams().height = dm.widthPixels*29/720;
	}

	protected void setTitle(String str){
		title.setText(str);
		// The text size is given in raw pixels from the same width ratio, so 720 wide gives 32 px
		// and 1080 wide gives 48 px.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dm.widthPixels*32/720);
	}

}

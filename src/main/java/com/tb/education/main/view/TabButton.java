/*
 * A tab item for the bottom bar that inflates tab_button into itself, with a title, an icon and a
 * small selection marker. MainActivity configures each instance with setTitle, the two image
 * setters and setIndex, after which setSelectedButton switches its look. Sizes scale from a 720 px
 * wide design to the screen width, read once at construction. A click on the container casts the
 * context to MainActivity and asks it to show the tab at mIndex, so the view must be created
 * inside MainActivity.
 */
package com.tb.education.main.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tb.education.R;
import com.tb.education.Utils.ScreenUtils;

public class TabButton extends FrameLayout{

    private TextView mTitle;
    private ImageView mTabTypeImage; //标签图片
    private ImageView mTabSelectFlagImg;
    private RelativeLayout mContainer;
    private Context mContext;
    private Drawable mSelectedImg;    //选中后的图片
    private Drawable mUnSelectedImg;
    private int mIndex; //当前索引
    private int mWidth;
    public TabButton(Context context) {
        this(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        mContext = context;
        mWidth = ScreenUtils.getScreenWidth(mContext);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tab_button, this, true);

        mTitle = (TextView) findViewById(R.id.title);
        mTabTypeImage = (ImageView) findViewById(R.id.tab_image);
        mTabSelectFlagImg = (ImageView) findViewById(R.id.tab_select);
        mContainer = (RelativeLayout) findViewById(R.id.container);

        // The cast throws ClassCastException if this view is inflated in any context other than
        // MainActivity.
        mContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity)mContext).
                        setFragmentIndicator(mIndex);
            }
        });
    }

    public void setTitle(String text)
    {
        mTitle.setText(text);
        //设置图片、标题大小及高度
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWidth * 32 / 720);
        mTabSelectFlagImg.getLayoutParams().width = mWidth * 12 / 720;
        mTabSelectFlagImg.getLayoutParams().height = mWidth * 12 / 720;


        mTabTypeImage.getLayoutParams().width = mWidth * 52 / 720;
        mTabTypeImage.getLayoutParams().height = mWidth * 52 / 720;
    }

    public void setIndex(int index)
    {
        mIndex = index;
    }

    public void setSelectedImage(Drawable selectedImage)
    {
        mSelectedImg = selectedImage;
    }

    public void setUnSelectedImage(Drawable unSelectedImage)
    {
        mUnSelectedImg = unSelectedImage;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setSelectedButton(boolean selectedButton)
    {
        _setSelectedColor(selectedButton);

        // The selected and unselected drawables must be set beforehand, or the icon background
        // becomes null. Selected shows the marker, and unselected removes it from the layout with
        // GONE.
        if (selectedButton)
        {
            mTabTypeImage.setBackground(mSelectedImg);
            mTabSelectFlagImg.setVisibility(VISIBLE);

        }
        else
        {
            mTabTypeImage.setBackground(mUnSelectedImg);
            mTabSelectFlagImg.setVisibility(GONE);
        }

    }

    /**
     * 改变按钮的颜色
     */
    private void _setSelectedColor(boolean selected)
    {
        // Selected titles use the blue color and unselected titles the gray one.
        if(selected)
        {
            mTitle.setTextColor(Color.parseColor("#59b1de"));
        }
        else
        {
            mTitle.setTextColor(Color.parseColor("#666666"));
        }
    }

}

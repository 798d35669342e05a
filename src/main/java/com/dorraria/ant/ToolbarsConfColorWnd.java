/*
 * Popup colour picker with five colour swatches and two line-style items, all reporting taps
 * through one OnActionItemClickListener. The constructor sets the horizontal layout, and
 * onViewCreate finds the swatches and line-style items and registers this window as their click
 * listener. onClick forwards the tapped view, so the receiver tells the choices apart by that
 * view. The setColor methods tint the swatches and, like the listener wiring, rely on onViewCreate
 * having filled the fields, which start null.
 */
package com.dorraria.ant;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tb.confmodulelibs.R;

import tb.base.utils.DisplayUtil;

import renmelio.base.ui.BasePopupWindows;

/**
 * 颜色选择窗口.
 */
public class ToolbarsConfColorWnd extends BasePopupWindows implements View.OnClickListener {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private ImageView mivBlack = null;
    private ImageView mivBlue = null;
    private ImageView mivGreen = null;
    private ImageView mivYellow = null;
    private ImageView mivRed = null;

    private int mnOrientation = HORIZONTAL;

    /**
     * Callback that receives this window and the tapped view, so one handler can serve every
     * swatch and line style.
     */
    public interface OnActionItemClickListener {

        public abstract void onItemClick(ToolbarsConfColorWnd quickAction, View view);
    }
    private OnActionItemClickListener mlistenerItemClick;

    /**
     * Constructor.
     *
     * @param context Context.
     */
    public ToolbarsConfColorWnd(Context context) {
        this(context, HORIZONTAL);
    }

    /**
     * Constructor.
     *
     * @param context Context.
     * @param orientation ActionItem显示位置（垂直/水平）.
     */
    public ToolbarsConfColorWnd(Context context, int orientation) {
        super(context);
        mnOrientation = orientation;
        // Only HORIZONTAL sets the popwnd_color_horizontal layout here.
        if(mnOrientation == HORIZONTAL) {
            setContentView(R.layout.popwnd_color_horizontal);
        }
    }
    @Override
    public void onViewCreate(View rootView) {
        // The two line-style items are not kept in fields; they only get this window as their
        // click listener.
        rootView.findViewById(R.id.toolbar_ll_line_style_one).setOnClickListener(this);
        rootView.findViewById(R.id.toolbar_ll_line_style_two).setOnClickListener(this);
        mivBlack = (ImageView)rootView.findViewById(R.id.toolbar_view_color_black);
        mivBlue = (ImageView)rootView.findViewById(R.id.toolbar_view_color_blue_dark);
        mivGreen = (ImageView)rootView.findViewById(R.id.toolbar_view_color_green_dark);
        mivYellow = (ImageView)rootView.findViewById(R.id.toolbar_view_color_yellow);
        mivRed = (ImageView)rootView.findViewById(R.id.toolbar_view_color_red);

        mivBlack.setOnClickListener(this);
        mivBlue.setOnClickListener(this);
        mivGreen.setOnClickListener(this);
        mivYellow.setOnClickListener(this);
        mivRed.setOnClickListener(this);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onShow(View view) {
        // The horizontal gap comes from DisplayUtil.dip2px(mcontext, 15), and y = -popHeight/2 -
        // anchorHeight uses integer division, so a 101-high popup over a 40-high anchor gets -50 -
        // 40 = -90.
        int nPix = DisplayUtil.dip2px(mcontext, 15);
        mwndPop.showAsDropDown(view, -getPopWidth() - view.getLeft() - nPix,
                -getPopHeight()/2 - view.getHeight());
    }
    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
        // With no listener set, taps are dropped silently.
        if (mlistenerItemClick != null) {
            mlistenerItemClick.onItemClick(this, v);
        }
    }

    /**
     * 点击事件.
     * @param listener  回调接口.
     */
    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        mlistenerItemClick = listener;
    }

    public void setColorBlack(int color) {
        mivBlack.setBackgroundColor(color);
    }
    public void setColorBlue(int color) {
        mivBlue.setBackgroundColor(color);
    }
    public void setColorGreen(int color) {
        mivGreen.setBackgroundColor(color);
    }
    public void setColorYellow(int color) {
        mivYellow.setBackgroundColor(color);
    }
    public void setColorRed(int color) {
        mivRed.setBackgroundColor(color);
    }
}

/*
 * Popup window with two slots, clear-screen and indicate, into which callers add their own item
 * views. The constructor picks the layout and onViewCreate looks up the two FrameLayout slots. The
 * add methods and clearRes then work on those slots, so they need onViewCreate to have run first,
 * since both fields start null. onShow places the popup by offsets from the anchor view.
 */
package com.dorraria.ant;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tb.confmodulelibs.R;

import renmelio.base.ui.BasePopupWindows;

/**
 * 更多窗口.
 */
public class ToolBarsMoreWnd extends BasePopupWindows {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private FrameLayout mFlClearScreen = null;
    private FrameLayout mFlIndicate = null;
    private int mnOrientation = HORIZONTAL;
    /**
     * Constructor.
     *
     * @param context Context.
     */
    public ToolBarsMoreWnd(Context context) {
        this(context, HORIZONTAL);
    }

    /**
     * Constructor.
     *
     * @param context Context.
     * @param orientation ActionItem显示位置（垂直/水平）.
     */
    public ToolBarsMoreWnd(Context context, int orientation) {
        super(context);
        mnOrientation = orientation;
        // Only HORIZONTAL sets the popwnd_more layout here.
        if(mnOrientation == HORIZONTAL) {
            setContentView(R.layout.popwnd_more);
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onShow(View view) {
        // Offsets are x = -popWidth - anchorLeft - 10 and y = -popHeight, so a 200 by 80 popup on
        // an anchor whose left is 50 gets (-260, -80).
        mwndPop.showAsDropDown(view, -getPopWidth() - view.getLeft() - 10,
                -getPopHeight());
    }

    @Override
    public void onViewCreate(View rootView) {
        mFlClearScreen = (FrameLayout) rootView.findViewById(R.id.fl_clean_screen);
        mFlIndicate = (FrameLayout) rootView.findViewById(R.id.fl_indicate);
    }

    /**
     * 添加ItemView.
     * @param view  item View对象.
     */
    public void addItemClearScreen(View view) {
        // A null view is ignored rather than added.
        if (view != null) {
            mFlClearScreen.addView(view);
        }
    }

    /**
     * 添加ItemView.
     * @param view  item View对象.
     */
    public void addItemIndicate(View view) {
        if (view != null) {
            mFlIndicate.addView(view);
        }
    }

    /**
     * Empties both slots so items can be added again; the two FrameLayouts themselves are kept.
     */
    public void clearRes() {
        mFlClearScreen.removeAllViews();
        mFlIndicate.removeAllViews();
    }


}

/*
 * Rescales a view tree laid out for 720x1280 pixels to the current screen, using the full screen
 * height and separate horizontal and vertical factors. initDisplayMetrics stores the metrics and
 * factors in shared static fields. The entry points run it once, when dm is null, and then walk
 * the tree: sizes, margins and padding are scaled per axis, and text is scaled by SIZE_FONT_SCAL.
 * Two screenDestory overloads clear backgrounds and image bitmaps under a root found from an
 * Activity or from a View.
 */
package com.tb.education.Utils.screen;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class ScreenAdaptationV_F {

    public final static float REFER_PX_WIDTH = 720;
    public final static float REFER_PX_HEIGHT = 1280;
    public static float Horizontal_Width;
    public static float Vertical_Height ;
    public static double SIZE_FONT_SCAL;
    public static float Display_Scal; 
    /**
     * Null until initDisplayMetrics runs; the factors are computed once and reused while it stays
     * set.
     */
    public static DisplayMetrics dm = null;

    public static void initDisplayMetrics(Activity context) {
        WindowManager wm = context.getWindowManager();
        Display display = wm.getDefaultDisplay();
        dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: 1080x2160 gives 1.5 horizontally and 1.6875 vertically, so a 100x100 block
        // becomes 150 wide and 168 tall.
        Horizontal_Width = dm.widthPixels / REFER_PX_WIDTH;
		Vertical_Height = dm.heightPixels / REFER_PX_HEIGHT ;
		// Wider than 720 picks the larger factor for text, otherwise the smaller one. 1080x2160
		// picks 1.6875; 480x800 picks 0.625 over about 0.667.
		if( dm.widthPixels > REFER_PX_WIDTH){
			if( Vertical_Height > Horizontal_Width){
				SIZE_FONT_SCAL= Vertical_Height;
				Display_Scal= Vertical_Height;
			}else{
				SIZE_FONT_SCAL= Horizontal_Width; 
				Display_Scal= Horizontal_Width;
			}
		}else{
			if( Vertical_Height > Horizontal_Width){
				SIZE_FONT_SCAL= Horizontal_Width; 
				Display_Scal= Horizontal_Width;
			}else{
				SIZE_FONT_SCAL= Vertical_Height; 
				Display_Scal= Vertical_Height;		
			}
		}
    }

    /**
     * 返回当前字体的大小
     *
     * @param size
     * @return int
     */
    public static int getSizeFont(int size) {
        int nowSize = (int) (size * SIZE_FONT_SCAL);
        return nowSize;
    }

    public static void screenAdaptationList(Activity context, ViewGroup viewgroup) {
        if (dm == null) initDisplayMetrics(context);
        if ((dm.widthPixels == REFER_PX_WIDTH) && (dm.heightPixels == REFER_PX_HEIGHT)) ;
        subViewAdaption(viewgroup);
    }

    public static void screenAdaptation(Activity context, int parentlayoutid) {
    	if (dm == null) initDisplayMetrics(context);
        if ((dm.widthPixels == REFER_PX_WIDTH) && (dm.heightPixels == REFER_PX_HEIGHT)) ;
        ViewGroup vg = (ViewGroup) context.findViewById(parentlayoutid);
        subViewAdaption(vg);
    }

    public static void subViewAdaption(ViewGroup vg) {
    	// The child count is read once, and a null child ends the loop. Scaling is done in place,
    	// so repeating it on the same views compounds.
    	int max = vg.getChildCount();
    	for (int i = 0; i < max; i++){
    		View view = vg.getChildAt(i);
    		if (view == null) { break; }
    		resetwidthAndHeight(view);
    		// Only the three layout classes and their subclasses are descended into.
    		if (isViewGroup(view)){
    			subViewAdaption((ViewGroup) view);
    		}else{
    			if (view instanceof TextView || view instanceof Button || view instanceof EditText){
    				// Text size is read and written in pixels, e.g. 30 px at 1.5 becomes 45 px.
    				float size = ((TextView)view).getTextSize();
    				int nowSize = (int) (size * SIZE_FONT_SCAL);
    				((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX,nowSize);
    			}
    		}
    	}
    }
    /**
     * 功能描述：重置view的宽和高（这是简单的方法，可以自己定制多种逻辑，改方法只作为一个基准方法）
     *
     * @param view
     */
    public static void resetwidthAndHeight(View view) {
        // Fails the cast unless the view's layout params are MarginLayoutParams.
        ViewGroup.MarginLayoutParams prms = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        log(prms, view.getId());
        prms.height = getloacVerticalpx(prms.height);
        prms.width = getloacHorizontalpx(prms.width);
        prms.leftMargin = getloacHorizontalpx(prms.leftMargin);
        prms.rightMargin = getloacHorizontalpx(prms.rightMargin);
        prms.topMargin = getloacVerticalpx(prms.topMargin);
        prms.bottomMargin = getloacVerticalpx(prms.bottomMargin);

        int paddingLeft = getloacHorizontalpx(view.getPaddingLeft());
        int paddingTop = getloacVerticalpx(view.getPaddingTop());
        int paddingRight = getloacHorizontalpx(view.getPaddingRight());
        int paddingBottom = getloacVerticalpx(view.getPaddingBottom());

        view.setLayoutParams(prms);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        log(prms, view.getId());
    }

    /**
     * 功能描述： 获取垂直方向转换
     *
     * @param height
     * @return
     */
    public static int getloacVerticalpx(int height) {

        // The -1 and -2 sentinels stay as they are; other values, including 0, are multiplied by
        // Vertical_Height and truncated.
        if (height != LayoutParams.FILL_PARENT
                && height != LayoutParams.WRAP_CONTENT
                && height != LayoutParams.MATCH_PARENT) {
            int px = (int) (height * Vertical_Height);
            return px;
        } else {
            return height;
        }
    }

    /**
     * 功能描述： 获取水平方向转换
     *
     * @param width
     * @return
     */
    public static int getloacHorizontalpx(
            int width) {
        if (width != LayoutParams.FILL_PARENT
                && width != LayoutParams.WRAP_CONTENT
                && width != LayoutParams.MATCH_PARENT) {
            // Scales by Horizontal_Width, e.g. 100 at 1.5 gives 150.
            int px = (int) (width * Horizontal_Width);
            return px;
        } else {
            return width;
        }
    }

    public static boolean isViewGroup(View view) {
        if ((view instanceof LinearLayout) || (view instanceof RelativeLayout) || (view instanceof FrameLayout))
            return true;
        else return false;
    }

    /**
     * 功能描述：得到当前界面的dm对象，如果当前没有dm对象，那么该方法默认返回null
     *
     * @return
     */
    public static DisplayMetrics getDisplayMetrics() {
        return dm;
    }

    /**
     * activity destory 时必须调用。注意destory 时隐藏的控件也要destory。
     *
     * @param context
     * @param parentlayoutid
     */
    public static void screenDestory(Activity context, int parentlayoutid) {
    	if (dm == null) initDisplayMetrics(context);
    	ViewGroup vg = (ViewGroup) context.findViewById(parentlayoutid);
    	//清楚背景
    	vg.setBackgroundDrawable(null);
    	//清楚图片背景
    	destoryDrwable(vg);
    	// Asks the runtime to collect garbage once the drawables are released.
    	System.gc();
    }

    /**
     * Unlike the Activity overload, this one never initialises metrics: while dm is null it clears
     * nothing. The root is looked up beneath the given view.
     */
    public static void screenDestory(View view, int parentlayoutid) {
    	if (dm != null){
    		ViewGroup vg = (ViewGroup) view.findViewById(parentlayoutid);
    		vg.setBackgroundDrawable(null);
    		// 清楚图片背景
    		destoryDrwable(vg);
    		System.gc();
    	}
    }

    public static void destoryDrwable(ViewGroup vg) {
    	if (vg != null){
    		if (vg.getBackground() != null){
    			// Clearing the callback stops the drawable from holding a reference back to the
    			// view.
    			vg.getBackground().setCallback(null);
                }
                vg.setBackgroundDrawable(null);
                int max = vg.getChildCount();
                for (int i = 0; i < max; i++){
                    View view = vg.getChildAt(i);
                    if (view == null) { break; }
                    destoryBitmap(view);
                    if ( isViewGroup(view)){
                    	destoryDrwable((ViewGroup) view);
                    }
                }
    	}
    }

    private static void destoryBitmap(View view) {
    	if (view instanceof ImageView){
    		((ImageView) view).destroyDrawingCache();
    		((ImageView) view).setImageBitmap(null);
    	}
    	if (view.getBackground() != null){
    		view.getBackground().setCallback(null);
    	}
    	view.setBackgroundDrawable(null);
    	// Every visited view drops its drawing cache, not only image views.
    	view.destroyDrawingCache();
    }

    /**
     * Has an empty body; resetwidthAndHeight calls it before and after rescaling.
     */
    public static void log(ViewGroup.MarginLayoutParams prms, int id) {
    }

    public static int getStatusBarHeight(Context context){
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try{
            // Reflection on the internal resource class gives the status bar dimension's resource
            // id, which is resolved to pixels. Any exception prints its trace and returns 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x); 
        }catch (Exception e1){
        	e1.printStackTrace();
        }
        return statusBarHeight;
    }
}

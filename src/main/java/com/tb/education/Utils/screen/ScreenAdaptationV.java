/*
 * Rescales a view tree to the current screen, measuring height against 1230 pixels after the
 * status bar height has been subtracted from the screen height. initDisplayMetrics reads the
 * status bar height first, then computes separate horizontal and vertical factors and a text
 * factor into shared static fields. The entry points fill these once, when dm is null, before
 * subViewAdaption walks the tree. resetwidthAndHeight then scales heights and vertical spacing by
 * the vertical factor and widths and horizontal spacing by the horizontal one, while text uses
 * SIZE_FONT_SCAL. It also clears drawables on teardown and can read the display's real height by
 * reflection.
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
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenAdaptationV {

    public final static float REFER_PX_WIDTH = 720;
    public final static float REFER_PX_HEIGHT = 1230;
	public final static float REFER_PX_TOP = 50;
    public static float Horizontal_Width;      // 屏x方向适配系数
    public static float Vertical_Height;       // 屏y方向适配系数
    public static double SIZE_FONT_SCAL;         // 字体适配系数
    public static float Display_Scal;  //图片，空白等适配系数
    /**
     * Status bar height in pixels, taken from getStatusBarHeight, so it is 0 if that lookup
     * failed.
     */
    public static float Top_px ;
    /**
     * Null until initDisplayMetrics runs; entry points compute the factors only when it is null
     * and reuse them afterwards.
     */
    public static DisplayMetrics dm = null;

    public static void initDisplayMetrics(Activity context) {
        WindowManager wm = context.getWindowManager();
        Display display = wm.getDefaultDisplay();
        dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Must be set before Vertical_Height, which subtracts it from the screen height.
        Top_px = getStatusBarHeight(context);
        Horizontal_Width = dm.widthPixels / REFER_PX_WIDTH;
		// Example: a 1080x1920 screen with a 72 px status bar gives (1920 - 72) / 1230 ≈ 1.502,
		// against a horizontal factor of 1080 / 720 = 1.5.
		Vertical_Height = (dm.heightPixels - Top_px)/REFER_PX_HEIGHT ;
        // Wider than the reference picks the larger factor, otherwise the smaller one. For the
        // 1080x1920 case, 1.502 > 1.5, so text uses about 1.502.
        if (dm.widthPixels > REFER_PX_WIDTH) {
        	if(Vertical_Height > Horizontal_Width){
        		SIZE_FONT_SCAL = Vertical_Height;  
        		Display_Scal= Vertical_Height;
        	}else {
        		SIZE_FONT_SCAL = Horizontal_Width; 
        		Display_Scal= Horizontal_Width;
			}
        }else {
        	if(Vertical_Height>Horizontal_Width){
        		SIZE_FONT_SCAL = Horizontal_Width; 
        		Display_Scal= Horizontal_Width;
        	}else {
        		SIZE_FONT_SCAL = Vertical_Height;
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
        // The cast truncates toward zero, so 20 at about 1.502 gives 30.
        int nowSize = (int) (size * SIZE_FONT_SCAL);
        return nowSize;
    }

    public static void screenAdaptationList(Activity context, ViewGroup viewgroup) {
    	if ( dm == null ) initDisplayMetrics(context);
        if ((dm.widthPixels == REFER_PX_WIDTH) && (dm.heightPixels == REFER_PX_HEIGHT)) ;
        subViewAdaption(viewgroup);
    }

    public static void screenAdaptation(Activity context, int parentlayoutid) {
    	if ( dm == null ) initDisplayMetrics(context);
        if ((dm.widthPixels == REFER_PX_WIDTH) && (dm.heightPixels == REFER_PX_HEIGHT)) ;
        ViewGroup vg = (ViewGroup) context.findViewById(parentlayoutid);
        subViewAdaption(vg);
    }

    public static void subViewAdaption(ViewGroup vg) {
    	// The child count is read once, and the loop ends at the first null child. Values are
    	// multiplied in place, so a second pass over the same views scales them again.
    	int max = vg.getChildCount();
    	for ( int i = 0; i < max; i++ ) {
    		View view = vg.getChildAt(i);
    		if ( view == null ) { break; }
    		resetwidthAndHeight(view);
    		// Only LinearLayout, RelativeLayout and FrameLayout (and subclasses) are entered;
    		// children of other containers keep their sizes.
    		if ( isViewGroup(view) ) {
    			subViewAdaption((ViewGroup) view);
    		}else{
    			if ( view instanceof TextView || view instanceof Button || view instanceof EditText ) {
    				// getTextSize is in pixels, so the result is set with the pixel unit, e.g. 30
    				// px at 1.502 becomes 45 px.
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
        // The layout params must be MarginLayoutParams, or the cast fails.
        ViewGroup.MarginLayoutParams prms = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        log(prms, view.getId());
        // Height, top and bottom use the vertical factor; width, left and right use the horizontal
        // one, so a block's proportions follow the screen's aspect.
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
    public static int getloacVerticalpx(
            int height) {

        // The -1 and -2 sentinels pass through unchanged; any other value is multiplied by
        // Vertical_Height and truncated, e.g. 100 at 1.502 gives 150.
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
        // Same sentinel rule as the vertical helper, but scaled by Horizontal_Width, e.g. 100 at
        // 1.5 gives 150.
        if (width != LayoutParams.FILL_PARENT
                && width != LayoutParams.WRAP_CONTENT
                && width != LayoutParams.MATCH_PARENT) {
            int px = (int) (width * Horizontal_Width);
            return px;
        } else {
            return width;
        }
    }

    public static boolean isViewGroup(View view) {
        if ( (view instanceof LinearLayout) || ( view instanceof RelativeLayout ) || ( view instanceof FrameLayout ) )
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
    	if ( dm == null ) initDisplayMetrics(context);
    	ViewGroup vg = (ViewGroup) context.findViewById(parentlayoutid);
    	//清楚背景
    	vg.setBackgroundDrawable(null);
    	//清楚图片背景
    	destoryDrwable(vg);
    	// Asks the runtime to collect garbage once the views' drawables are released.
    	System.gc();
    }

    public static void destoryDrwable(ViewGroup vg) {
    	if ( vg != null ) {
    		if(vg.getBackground()!=null)
    		{
    			// Clearing the callback stops the background drawable from keeping a reference to
    			// this view.
    			vg.getBackground().setCallback(null);
    		}
    		vg.setBackgroundDrawable(null);
    		int max = vg.getChildCount();
    		for ( int i = 0; i < max; i++ ) {
    			View view = vg.getChildAt(i);
    			if ( view == null ) { break; }
    			destoryBitmap(view);
    			if ( isViewGroup(view) ) {
    				destoryDrwable((ViewGroup) view);
    			}
    		}
    	}
    }

    private static void destoryBitmap(View view) {
    	if ( view instanceof ImageView ) {
    		((ImageView) view).destroyDrawingCache();
    		((ImageView) view).setImageBitmap(null);
    	}
    	if(view.getBackground()!=null)
		{
			view.getBackground().setCallback(null);
		}
    	view.setBackgroundDrawable(null);
    	// Besides image views, every visited view also drops its own drawing cache.
    	view.destroyDrawingCache();
    }

    /**
     * Has an empty body; resetwidthAndHeight calls it before and after rescaling.
     */
    public static void log(ViewGroup.MarginLayoutParams prms, int id) {
    }

    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            // Reads the status bar dimension by reflection on the internal resource class,
            // resolving the field's resource id to pixels. Any exception prints its trace and
            // returns 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

	/**
	 * 获取真实的高度
	 */
	public static int getRealHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int realHeight = 0;
		try {
			// Calls Display.getRealHeight by reflection on the window service's default display.
			// Each of the caught failures prints its trace and leaves the result at 0.
			Class<?> c = Class.forName("android.view.Display");
			Method method = c.getMethod("getRealHeight");
			realHeight = (Integer) method.invoke(display);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return realHeight;
	}
}

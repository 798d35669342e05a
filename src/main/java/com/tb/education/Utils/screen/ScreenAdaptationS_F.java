/*
 * Rescales a view tree laid out for a 720x1280 pixel screen to the current screen, and strips
 * drawables from a tree when a screen is torn down. initDisplayMetrics fills the shared static
 * metrics and scale factors. screenAdaptation and screenAdaptationList call it only when dm is
 * still null, then subViewAdaption walks the tree. It scales sizes, margins and padding through
 * resetwidthAndHeight, and scales text sizes. In this class, width and height values both use the
 * single Display_Scal factor. screenDestory and destoryDrwable walk the same layout types to drop
 * backgrounds and image bitmaps.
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

public class ScreenAdaptationS_F {

	/**
	 * Screen pixels are divided by these reference dimensions, so a screen of exactly 720 by 1280
	 * gets factors of 1.
	 */
	public final static float REFER_PX_WIDTH = 720;
	public final static float REFER_PX_HEIGHT = 1280;
	public static float Horizontal_Width; // 屏x方向适配系数
	public static float Vertical_Height; // 屏y方向适配系数
	public static double SIZE_FONT_SCAL; // 字体适配系数
	public static float Display_Scal; // 图片，空白等适配系数
	/**
	 * Stays null until initDisplayMetrics runs, and the entry points use null to mean "not yet
	 * initialised". The factors are therefore computed once and reused until initDisplayMetrics is
	 * called again.
	 */
	public static DisplayMetrics dm = null;

	public static void initDisplayMetrics(Activity context) {
		WindowManager wm = context.getWindowManager();
		Display display = wm.getDefaultDisplay();
		dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Float division keeps the fraction, e.g. 1080 / 720 = 1.5.
		Horizontal_Width = dm.widthPixels / REFER_PX_WIDTH;
		Vertical_Height = dm.heightPixels / REFER_PX_HEIGHT;
		// On screens wider than the reference the larger factor wins, otherwise the smaller one.
		// For 1080x2160 the factors are 1.5 and 1.6875, so 1.6875 is used; for 480x800 they are
		// about 0.667 and 0.625, so 0.625 is used.
		if (dm.widthPixels > REFER_PX_WIDTH) {
			if (Vertical_Height > Horizontal_Width) {
				SIZE_FONT_SCAL = Vertical_Height;
				Display_Scal = Vertical_Height;
			} else {
				SIZE_FONT_SCAL = Horizontal_Width;
				Display_Scal = Horizontal_Width;
			}
		} else {
			if (Vertical_Height > Horizontal_Width) {
				SIZE_FONT_SCAL = Horizontal_Width;
				Display_Scal = Horizontal_Width;
			} else {
				SIZE_FONT_SCAL = Vertical_Height;
				Display_Scal = Vertical_Height;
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
		// The cast truncates, so a size of 15 at factor 1.6875 gives 25, not 25.3125.
		int nowSize = (int) (size * SIZE_FONT_SCAL);
		return nowSize;
	}

	public static void screenAdaptationList(Activity context, ViewGroup viewgroup) {
		if (dm == null)
			initDisplayMetrics(context);
		if ((dm.widthPixels == REFER_PX_WIDTH)
				&& (dm.heightPixels == REFER_PX_HEIGHT))
			;
		subViewAdaption(viewgroup);
	}

	public static void screenAdaptation(Activity context, int parentlayoutid) {
		if (dm == null)
			initDisplayMetrics(context);
		if ((dm.widthPixels == REFER_PX_WIDTH)
				&& (dm.heightPixels == REFER_PX_HEIGHT))
			;
		ViewGroup vg = (ViewGroup) context.findViewById(parentlayoutid);
		subViewAdaption(vg);
	}

	/**
	 * Values are multiplied in place, so running this twice over the same views scales them twice.
	 * The child count is read once, and the loop stops at the first null child.
	 */
	public static void subViewAdaption(ViewGroup vg) {
		int max = vg.getChildCount();
		for (int i = 0; i < max; i++) {
			View view = vg.getChildAt(i);
			if (view == null) {
				break;
			}
			resetwidthAndHeight(view);
			// Recursion only enters LinearLayout, RelativeLayout, FrameLayout and their
			// subclasses; other containers are resized themselves, but their children are left as
			// they are.
			if (isViewGroup(view)) {
				subViewAdaption((ViewGroup) view);
			} else {
				if (view instanceof TextView || view instanceof Button
						|| view instanceof EditText) {
					// getTextSize already returns pixels, so the scaled value is set back with the
					// pixel unit; e.g. 30 px at factor 1.5 becomes 45 px.
					float size = ((TextView) view).getTextSize();
					int nowSize = (int) (size * SIZE_FONT_SCAL);
					((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, nowSize);
				}
			}
		}
	}

	/**
	 * 
	 * 功能描述：重置view的宽和高（这是简单的方法，可以自己定制多种逻辑，改方法只作为一个基准方法）
	 * 
	 * @param view
	 */
	public static void resetwidthAndHeight(View view) {
		// The view's layout params must be MarginLayoutParams, or this cast fails.
		ViewGroup.MarginLayoutParams prms = (ViewGroup.MarginLayoutParams) view
				.getLayoutParams();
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
	 * 
	 * 功能描述： 获取垂直方向转换
	 * 
	 * @param height
	 * @return
	 */
	public static int getloacVerticalpx(int height) {

		// The -1 and -2 layout sentinels for fill, match and wrap pass through unchanged. Any
		// other value, including 0, is multiplied by Display_Scal and truncated, e.g. 100 at 1.5
		// gives 150.
		if (height != LayoutParams.FILL_PARENT
				&& height != LayoutParams.WRAP_CONTENT
				&& height != LayoutParams.MATCH_PARENT) {
			int px = (int) (height * Display_Scal);
			return px;
		} else {
			return height;
		}
	}

	/**
	 * 
	 * 功能描述： 获取水平方向转换
	 * 
	 * @param width
	 * @return
	 */
	public static int getloacHorizontalpx(int width) {
		// Uses the same Display_Scal as the vertical helper, so horizontal and vertical values
		// grow by the same ratio here.
		if (width != LayoutParams.FILL_PARENT
				&& width != LayoutParams.WRAP_CONTENT
				&& width != LayoutParams.MATCH_PARENT) {
			int px = (int) (width * Display_Scal);
			return px;
		} else {
			return width;
		}
	}

	public static boolean isViewGroup(View view) {
		if ((view instanceof LinearLayout) || (view instanceof RelativeLayout)
				|| (view instanceof FrameLayout))
			return true;
		else
			return false;
	}

	/**
	 * 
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
		if (dm == null)
			initDisplayMetrics(context);
		ViewGroup vg = (ViewGroup) context.findViewById(parentlayoutid);
		// 清楚背景
		vg.setBackgroundDrawable(null);
		// 清楚图片背景
		destoryDrwable(vg);
		// Asks the runtime to collect garbage after the drawables have been released.
		System.gc();
	}

	public static void destoryDrwable(ViewGroup vg) {
		if (vg != null) {
			// Clearing the callback stops the drawable from holding a reference back to the view.
			if (vg.getBackground() != null) {
				vg.getBackground().setCallback(null);
			}
			vg.setBackgroundDrawable(null);
			int max = vg.getChildCount();
			for (int i = 0; i < max; i++) {
				View view = vg.getChildAt(i);
				if (view == null) {
					break;
				}
				destoryBitmap(view);
				if (isViewGroup(view)) {
					destoryDrwable((ViewGroup) view);
				}
			}
		}
	}

	private static void destoryBitmap(View view) {
		// For image views, the drawing cache is dropped and the shown bitmap is cleared before the
		// background is removed.
		if (view instanceof ImageView) {
			((ImageView) view).destroyDrawingCache();
			((ImageView) view).setImageBitmap(null);
		}
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		view.setBackgroundDrawable(null);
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
		int x = 0;
		int statusBarHeight = 0;
		try {
			// Looks up the status bar dimension through reflection on the internal resource class.
			// Any exception along the way prints its stack trace and leaves the result at 0.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			// The field holds a resource id, read through its string form and then resolved to a
			// pixel size by the resources.
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}
}

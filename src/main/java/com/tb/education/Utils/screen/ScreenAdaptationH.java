/*
 * Scales a layout built for a 1280×720 landscape screen to the current display by rewriting each
 * descendant view's size, margins, padding and text size in place. initDisplayMetrics measures the
 * display and stores width and height ratios and a font scale in static fields. The
 * screenAdaptation entry points call it only while dm is null, then walk the view tree
 * recursively. Because values are scaled in place, adapting the same tree twice scales it twice.
 * screenDestory walks the tree to drop backgrounds and image bitmaps, then requests garbage
 * collection.
 */
package com.tb.education.Utils.screen;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class ScreenAdaptationH {
	public static DisplayMetrics dm = null;
	public static float Vertical_Height;
	public static float Horizontal_Width;
	public static float Display_Scal;
	public static double SIZE_FONT_SCAL;
	public static final float REFER_PX_HEIGHT = 720;
	public static final float REFER_PX_WIDTH = 1280;

	public static void initDisplayMetrics(Activity context) {

		context.getWindowManager().getDefaultDisplay();
		dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: 1920×1200 gives a width ratio of 1.5 and a height ratio of 1.667.
		Horizontal_Width = dm.widthPixels / REFER_PX_WIDTH;
		Vertical_Height = dm.heightPixels / REFER_PX_HEIGHT;
		// A screen wider than the reference takes the larger ratio as its font and display scale,
		// otherwise the smaller: 1920×1200 picks 1.667, and 1024×600 (ratios 0.8 and 0.833) picks
		// 0.8.
		if(dm.widthPixels>REFER_PX_WIDTH){
			if(Vertical_Height>Horizontal_Width){
				SIZE_FONT_SCAL=Vertical_Height;
				Display_Scal = Vertical_Height;
			}else{
				SIZE_FONT_SCAL=Horizontal_Width;
				Display_Scal = Horizontal_Width;
			}
		}else{
			if(Vertical_Height>Horizontal_Width){
				SIZE_FONT_SCAL=Horizontal_Width;
				Display_Scal = Horizontal_Width;
			}else{
				SIZE_FONT_SCAL=Vertical_Height;
				Display_Scal = Vertical_Height;
			}
		}

	}
	public static int getSizeFont(int sizeFont){
		return (int)(sizeFont * SIZE_FONT_SCAL);
	}

	/**
	 * 
	 * @param context
	 * @param viewgroup
	 *            每次重新设置界面布局时都应该调用此方法进行相应的屏幕适应
	 */

	public static void screenAdaptationList(Activity context,
			ViewGroup viewgroup) {

		// Metrics stay cached in dm after the first call, so a later Activity reuses the first
		// measurements.
		if (dm == null) {
			initDisplayMetrics(context);
		}
		// 参考分辨率下不做特殊处理，仍然继续适配
		if (dm.widthPixels == 1280 && dm.heightPixels == 720) {
		}
		// Only descendants are adapted; the passed group's own size and padding stay as they are.
		subViewAdaption(viewgroup);
	}

	public static void screenAdaptation(Activity context, int parentlayoutid) {
		if (dm == null) {
			initDisplayMetrics(context);
		}
		// 参考分辨率下不做特殊处理，仍然继续适配
		if (dm.widthPixels == 1280 && dm.heightPixels == 720) {
		}
		// 更新重新计算屏幕适应大小
		ViewGroup vg = (ViewGroup) context.findViewById(parentlayoutid);
		subViewAdaption(vg);
	}

	public static void subViewAdaption(ViewGroup vg) {
		int max = vg.getChildCount();
		for (int i = 0; i < max; i++) {
			View view = vg.getChildAt(i);
			// A null child ends the loop, skipping any later siblings.
			if (view == null) {
				break;
			}
			resetwidthAndHeight(view);

			// Only LinearLayout, RelativeLayout and FrameLayout are descended into; other
			// containers are resized, but their children are not.
			if (isViewGroup(view)) {
				subViewAdaption((ViewGroup) view);
			} else {
				if (view instanceof TextView || view instanceof Button
						|| view instanceof EditText) {

					// getTextSize is in pixels, and Button and EditText are TextView subclasses,
					// so one cast covers all three; 20 px text at scale 1.5 becomes 30 px.
					float size = ((TextView) view).getTextSize();
					int nowSize = (int) (size * SIZE_FONT_SCAL);
					((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
							nowSize);
				}
			}

		}
	}

	public static void resetwidthAndHeight(View view) {
		// Assumes margin-capable layout params; params of another type throw ClassCastException.
		ViewGroup.MarginLayoutParams prms = (ViewGroup.MarginLayoutParams) view
				.getLayoutParams();
		log(prms, view.getId());
		// 计算view高 宽
		prms.height = getloacVerticalpx(prms.height);
		prms.width = getloacHorizontalpx(prms.width);
		// 计算margin
		prms.leftMargin = getloacHorizontalpx(prms.leftMargin);

		prms.rightMargin = getloacHorizontalpx(prms.rightMargin);

		prms.topMargin = getloacVerticalpx(prms.topMargin);

		prms.bottomMargin = getloacVerticalpx(prms.bottomMargin);

		// 计算 内边距
		int left = getloacHorizontalpx(view.getPaddingLeft());
		int top = getloacVerticalpx(view.getPaddingTop());

		int right = getloacHorizontalpx(view.getPaddingRight());
		int bottom = getloacVerticalpx(view.getPaddingBottom());
		view.setLayoutParams(prms);
		view.setPadding(left, top, right, bottom);
		log(prms, view.getId());
	}

	public static int getloacVerticalpx(int height) {
		// -1 and -2 are the MATCH_PARENT and WRAP_CONTENT markers and pass through; other values
		// are scaled and truncated, so 100 at 0.8 gives 80 and 1 at 0.8 gives 0.
		if (height != -1 && height != -2 && height != -1) {
			return (int) (height * Vertical_Height);
		}
		return height;
	}

	public static int getloacHorizontalpx(int width) {
		if (width != -1 && width != -2 && width != -1) {
			return (int) (width * Horizontal_Width);
		}
		return width;
	}

	public static boolean isViewGroup(View view) {
		if (view instanceof LinearLayout || view instanceof RelativeLayout
				|| view instanceof FrameLayout) {
			return true;
		}
		return false;
	}

	public static DisplayMetrics getDisplayMetrics() {
		return dm;
	}

	/**
	 * 当界面销毁时 释放所有内存
	 * 
	 * @param context
	 * @param parentlayoutid
	 */

	public static void screenDestory(Activity context,
			int parentlayoutid) {
		if (dm == null) {
			initDisplayMetrics(context);
		}


		ViewGroup vg = (ViewGroup) context.findViewById(parentlayoutid);
		vg.setBackgroundDrawable(null);
		destoryDrwable(vg);
		// System.gc is only a request, which the runtime may ignore.
		System.gc();
    }

	public static void destoryDrwable(ViewGroup vg) {
		if (vg != null) {
			// The callback is cleared before the drawable is dropped, so the drawable no longer
			// references the view.
			if (vg.getBackground() != null) {
				vg.getBackground().setCallback(null);
			}
			vg.setBackgroundDrawable(null);
			int max = vg.getChildCount();
			for (int i = 0; i < max; i++) {
				View view = vg.getChildAt(i);
				if (view == null) {
					// A null child returns from this level entirely, leaving later siblings
					// untouched.
					return;
				}
				// 释放view

				destoryBitmap(view);
				if (isViewGroup(view)) {
					destoryDrwable((ViewGroup) view);
				}

			}
		}
	}

	@SuppressWarnings("deprecation")
	private static void destoryBitmap(View view) {
		if (view instanceof ImageView) {
			(((ImageView) view)).destroyDrawingCache();
			((ImageView) view).setImageBitmap(null);

		}


		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		view.setBackgroundDrawable(null);
		view.destroyDrawingCache();



	}

	public static void log(ViewGroup.MarginLayoutParams params, int vid) {
	}

	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the status bar height resource id by reflection on the platform's internal
			// dimension class and converts it to pixels; any failure leaves 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return statusBarHeight;
	}

}

/*
 * Scales a layout designed for a 720×1230 portrait screen to the current display, like the
 * landscape variant but with one uniform factor. initDisplayMetrics stores the status bar height,
 * a width ratio, and a height ratio measured below the status bar, then sets both the font and
 * display scale to the width ratio. Every size, margin and padding, vertical ones included, is
 * multiplied by that display scale, so proportions are kept and the height ratio is not used for
 * scaling. Metrics are cached in dm on first use. The destroy helpers clear backgrounds and image
 * bitmaps across the tree, and getBottomBarHeight reads the display's full height.
 */
package com.tb.education.Utils.screen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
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

public class ScreenAdaptationS {
    public static DisplayMetrics dm = null;
    public static float Top_px;
    public static float Vertical_Height;
    public static float Horizontal_Width;
    public static float Display_Scal;
    public static double SIZE_FONT_SCAL;
    public static final float REFER_PX_HEIGHT = 1230;
    public static final float REFER_PX_WIDTH = 720;
    public static final float REFER_PX_TOP = 50;

    public static void initDisplayMetrics(Activity context) {
        context.getWindowManager().getDefaultDisplay();
        dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The status bar height is subtracted before the height ratio is taken; it is 0 if the
        // reflective lookup fails.
        Top_px = getStatusBarHeight(context);
        Horizontal_Width = dm.widthPixels / REFER_PX_WIDTH;
        Vertical_Height = (dm.heightPixels - Top_px) / REFER_PX_HEIGHT;
        // Example: a 1080×1920 screen gives a width ratio of 1.5, which becomes the scale for text
        // and for all dimensions.
        SIZE_FONT_SCAL = Horizontal_Width;
        Display_Scal = Horizontal_Width;

    }

    public static int getSizeFont(int sizeFont) {
        return (int) (sizeFont * SIZE_FONT_SCAL);
    }

    /**
     * @param context
     * @param viewgroup 每次重新设置界面布局时都应该调用此方法进行相应的屏幕适应
     */

    public static void screenAdaptationList(Activity context,
                                            ViewGroup viewgroup) {

        // Measurement runs only once; later calls reuse the cached dm.
        if (dm == null) {
            initDisplayMetrics(context);
        }
        // 参考分辨率下不做特殊处理，仍然继续适配
        if (dm.widthPixels == REFER_PX_WIDTH && dm.heightPixels == REFER_PX_HEIGHT) {
        }
        subViewAdaption(viewgroup);
    }


    public static void screenAdaptation(Activity context, int parentlayoutid) {
        if (dm == null) {
            initDisplayMetrics(context);
        }
        // 参考分辨率下不做特殊处理，仍然继续适配
        if (dm.widthPixels == REFER_PX_WIDTH && dm.heightPixels == REFER_PX_HEIGHT) {
        }
        //更新重新计算屏幕适应大小
        ViewGroup vg = (ViewGroup) context.findViewById(parentlayoutid);
        subViewAdaption(vg);

    }

    public static void subViewAdaption(ViewGroup vg) {
        int max = vg.getChildCount();
        for (int i = 0; i < max; i++) {
            View view = vg.getChildAt(i);
            if (view == null) {
                break;
            }
            // The parent's own params are not changed; each child is scaled before its subtree.
            resetwidthAndHeight(view);

            if (isViewGroup(view)) {
                subViewAdaption((ViewGroup) view);
            } else {
                // Pixel font sizes are multiplied by the width ratio, so 24 px at 1.5 becomes 36
                // px; repeating the pass on the same tree multiplies again.
                if (view instanceof TextView || view instanceof Button || view instanceof EditText) {

                    float size = ((TextView) view).getTextSize();
                    int nowSize = (int) (size * SIZE_FONT_SCAL);
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, nowSize);
                }
            }

        }
    }

    public static void resetwidthAndHeight(View view) {
        // Throws ClassCastException if the view's params do not extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams prms = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        log(prms, view.getId());
        //计算view高 宽
        prms.height = getloacVerticalpx(prms.height);
        prms.width = getloacHorizontalpx(prms.width);
        //计算margin
        prms.leftMargin = getloacHorizontalpx(prms.leftMargin);

        prms.rightMargin = getloacHorizontalpx(prms.rightMargin);

        prms.topMargin = getloacVerticalpx(prms.topMargin);

        prms.bottomMargin = getloacVerticalpx(prms.bottomMargin);

        //计算 内边距
        int left = getloacHorizontalpx(view.getPaddingLeft());
        int top = getloacVerticalpx(view.getPaddingTop());

        int right = getloacHorizontalpx(view.getPaddingRight());
        int bottom = getloacVerticalpx(view.getPaddingBottom());
        view.setLayoutParams(prms);
        view.setPadding(left, top, right, bottom);
        log(prms, view.getId());
    }

    public static int getloacVerticalpx(int height) {
        int h = 0;
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through; other values are scaled by
        // Display_Scal rather than Vertical_Height, and a positive value that truncates to 0 is
        // raised to 1. Example: 1 at 0.5 gives 1, 200 at 1.5 gives 300, and -10 at 1.5 gives -15.
        if (height != -1 && height != -2 && height != -1) {
            h = (int) (height * Display_Scal);
            if (height > 0 && h == 0) {
                h = 1;
            }
        } else {
            h = height;
        }

        return h;
    }

    public static int getloacHorizontalpx(int width) {
        int w = 0;
        if (width != -1 && width != -2 && width != -1) {
            // Same rule as the vertical case, so a 1 px divider keeps at least 1 px on small
            // screens.
            w = (int) (width * Display_Scal);
            if (width > 0 && w == 0) {
                w = 1;
            }
        } else {
            w = width;
        }

        return w;
    }

    public static boolean isViewGroup(View view) {
        // Any ViewGroup qualifies, so recursion reaches every container, not only the three named
        // layouts.
        if (view instanceof LinearLayout
                || view instanceof RelativeLayout
                || view instanceof FrameLayout
                || view instanceof ViewGroup) {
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

        // The id must name a ViewGroup in the Activity's current layout, since vg is used
        // directly.
        ViewGroup vg = (ViewGroup) context.findViewById(parentlayoutid);
        vg.setBackgroundDrawable(null);
        destoryDrwable(vg);
        System.gc();
    }

    public static void screenDestory(View view,
                                     int parentlayoutid) {

        // Does nothing unless metrics were measured before; unlike the Activity overload, it never
        // triggers measurement.
        if (dm != null) {

            ViewGroup vg = (ViewGroup) view.findViewById(parentlayoutid);
            vg.setBackgroundDrawable(null);
            destoryDrwable(vg);
            System.gc();
        }
    }

    public static void destoryDrwable(ViewGroup vg) {

        if (vg != null) {
            // The callback is cleared first, which detaches the drawable from the view before it
            // is dropped.
            if (vg.getBackground() != null) {
                vg.getBackground().setCallback(null);
            }
            vg.setBackgroundDrawable(null);
            int max = vg.getChildCount();
            for (int i = 0; i < max; i++) {
                View view = vg.getChildAt(i);
                if (view == null) {
                    // A null child returns from the whole level, skipping the remaining siblings.
                    return;
                }
                destoryBitmap(view);
                if (isViewGroup(view)) {
                    destoryDrwable((ViewGroup) view);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static void destoryBitmap(View view) {
        // ImageViews lose their drawing cache and bitmap; every view then loses its background.
        if (view instanceof ImageView) {
            (((ImageView) view)).destroyDrawingCache();
            ((ImageView) view).setImageBitmap(null);

        }

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        view.setBackgroundDrawable(null);

    }


    public static void log(ViewGroup.MarginLayoutParams params, int vid) {
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Looks up the internal status_bar_height dimension id by reflection and resolves it
            // in pixels for this context; any exception leaves 0.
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

    /**
     * 通过反射获取屏幕真实高度（含底部导航栏）
     *
     * @param context
     * @return
     */
    public static int getBottomBarHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int RealHeight = 0;
        try {
            Class<?> c = Class.forName("android.view.Display");
            // Calls Display.getRealHeight reflectively and returns that full physical height in
            // pixels, navigation bar included, rather than the bar's own size; the caught lookup
            // and invocation errors leave 0.
            Method method = c.getMethod("getRealHeight");
            RealHeight = (int) method.invoke(display);
            Rect rect = new Rect();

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

        return RealHeight;
    }


}

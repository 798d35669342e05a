/*
 * Sets a view's background to a new GradientDrawable with a solid fill and one radius for all four
 * corners, optionally with a border; radius and stroke width are raw pixels.
 */
package com.tb.education.Utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RadiusUtils {
    public static void setRadius(View view,  int color,int radius) {

        int fillColor = color;

        GradientDrawable gd = new GradientDrawable();//创建drawable

        gd.setColor(fillColor);

        gd.setCornerRadius(radius);


        // Replaces whatever background the view had before.
        view.setBackgroundDrawable(gd);

    }

    /**
     *  Description：支持设置圆角和边框的Drawable
     *     view:设置背景的view
     *   fillColor:背景色
     *   strokeColor:描边颜色
     *   strokeWidth：描边的宽度
     *   radius:描边的四个圆角的半径
     */
    public static void setStroke(View view, int fillColor, int strokeColor, int strokeWidth,int radius) {

        GradientDrawable gd = new GradientDrawable();
        // A null view makes the call do nothing.
        if(view==null||gd==null){
            return;
        }
        gd.setColor(fillColor);
        gd.setCornerRadius(radius);
        gd.setStroke(strokeWidth, strokeColor);
        view.setBackgroundDrawable(gd);
    }
}

/*
 * Fills an expandable list with grades as groups and each grade's classes as children, all drawn
 * as plain TextViews built in code. Row sizes come from a design 720 px wide, scaled to the real
 * screen width. Children are indented further than groups and use smaller, lighter text. Every
 * child can be picked.
 */
package com.tb.education.login.present;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tb.education.bean.GradeInfoBean;

import java.util.List;

/**
 * The school's grades, each opening to its classes, which can be picked.
 */
public class GradeInfoAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    /**
     * The list is kept as given. A null list gives zero groups, but each grade's classes list is
     * read as it is.
     */
    private final List<GradeInfoBean.Data> mDataList;

    public GradeInfoAdapter(Context context, List<GradeInfoBean.Data> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getGroupCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A grade whose class list is null has no children.
        List<?> classes = mDataList.get(groupPosition).classes;
        return classes == null ? 0 : classes.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no null check, so call it only for positions that the
        // counts allow.
        return mDataList.get(groupPosition).classes.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not follow an item that moves.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows use 90 design px of left padding and 32 design px text in dark grey. Child
        // rows use 130 and 28 in a lighter grey.
        TextView view = _row(convertView, 90, 32, Color.parseColor("#333333"));
        view.setText(mDataList.get(groupPosition).gname);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = _row(convertView, 130, 28, Color.parseColor("#666666"));
        view.setText(mDataList.get(groupPosition).classes.get(childPosition).cname);
        return view;
    }

    /** A row of the 720-px-wide design, scaled to the screen. */
    private TextView _row(View convertView, int paddingLeft, int textSize, int color) {
        // A recycled TextView is reused; any other convertView is replaced by a new TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // Example: a 1080 px wide screen gives a scale of 1.5. A group row then gets 135 px of
        // left padding, 36 px of top and bottom padding, and 48 px text.
        float scale = mContext.getResources().getDisplayMetrics().widthPixels / 720f;
        view.setPadding((int) (paddingLeft * scale), (int) (24 * scale), 0, (int) (24 * scale));
        // The size is in raw pixels, so the text scales with the screen width and not with the
        // user's font-size setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * scale);
        view.setTextColor(color);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

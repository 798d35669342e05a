/*
 * Shows remote video items in a list view. Each row shows the item's name, an icon picked by
 * comparing the item's uid with the stored host and presenter uids, and a selected state taken
 * from the item's flag. The list and both uids are set from outside. The adapter never calls
 * notifyDataSetChanged itself, so changes show only when the list view asks for its rows again.
 */
package com.dorraria.video.subscribeVideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tb.conf.api.struct.CTBUserEx;
import com.tb.confmodulelibs.R;
import com.dorraria.video.subscribeVideo.ConfVideosEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscribe menu's list of remote videos: the user's name, a host or presenter mark, and a
 * mark on the video shown now.
 */
public class ConfVideoSubscribeAdapter extends BaseAdapter {

	private final Context mContext;
	/**
	 * Starts empty, so getCount is zero before setList is called. setList keeps the caller's list
	 * object itself, so later changes to that list show here too.
	 */
	private List<ConfVideosEvent.CVideoInfoItem> mList = new ArrayList<ConfVideosEvent.CVideoInfoItem>();
	/**
	 * A value of 0 stands for no host or no presenter. While both are 0, an item whose uid is 0
	 * matches the host test first.
	 */
	private short mnHostUid = 0;
	private short mnPresenterUid = 0;

	public ConfVideoSubscribeAdapter(Context context) {
		mContext = context;
	}

	public void setList(List<ConfVideosEvent.CVideoInfoItem> list) {
		mList = list;
	}

	/**
	 * Only the flags change, in place; the list and its order stay as they are.
	 */
	public void clearAllSelected() {
		for (ConfVideosEvent.CVideoInfoItem item : mList) {
			item.isSelected = false;
		}
	}

	/**
	 * Host rows are matched by the uid argument alone.
	 */
	public void setHostUserInfo(CTBUserEx hostUserInfo, short uid) {
		mnHostUid = uid;
	}

	public void setPresenterUserInfo(CTBUserEx presenterUserInfo) {
		// A null presenter resets the mark to 0.
		mnPresenterUid = presenterUserInfo == null ? 0 : presenterUserInfo.uid;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public ConfVideosEvent.CVideoInfoItem getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and a new row is inflated only when none is offered. Every
		// field below is therefore set on every call, so a reused row never keeps an old value.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.tb_listview_item_video_people_list, parent, false);
		}
		ConfVideosEvent.CVideoInfoItem item = mList.get(position);
		((TextView) convertView.findViewById(R.id.video_people_list_attend_name)).setText(item.name);
		ImageView type = (ImageView) convertView.findViewById(R.id.video_people_list_attend_type);
		// The host test runs first, so a user who is both host and presenter gets the host icon.
		// Every other row gets the transparent icon, which clears any icon left on a reused row.
		if (item.uid == mnHostUid) {
			type.setImageResource(R.drawable.tb_conf_member_list_ic_host_mobile);
		} else if (item.uid == mnPresenterUid) {
			type.setImageResource(R.drawable.tb_conf_member_list_ic_presenter_mobile);
		} else {
			type.setImageResource(R.drawable.tb_conf_member_list_ic_transparency);
		}
		// Drives the row's selected state, and so the mark on the video shown now, from
		// item.isSelected.
		convertView.findViewById(R.id.video_people_list_is_listen).setSelected(item.isSelected);
		return convertView;
	}
}

/*
 * Shows the conference's users in a ListView through this adapter, reading from its own copy of
 * the user list rather than from the engine directly. setConfUserListParentView inflates the
 * container, binds the adapter and fills the copy; updateUserList refills the copy from the
 * conference manager and redraws, and the conference kit calls it on user and role changes.
 * destroyRes detaches the list, and with isTotal also drops the listener, context and manager.
 */
package renmelio.sdk.impl.confset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.CTBUserEx;
import com.tb.confmodulelibs.R;

import java.util.ArrayList;
import java.util.List;

import renmelio.sdk.interfacekit.confset.ITBUIConfUserListModuleKit;
import renmelio.sdk.listener.ITBUIConfUserlistKitListener;

/*
 * 会议设置用户列表模块: the conference's users with the host and presenter marked. A tap on the
 * self user's video mark shows or hides the local video.
 */
public final class TBUIConfUserListModuleKitImpl extends BaseAdapter implements ITBUIConfUserListModuleKit {

	private Context mContext;
	private TBConfMgr mtbConfMgr;
	private ITBUIConfUserlistKitListener mListener = null;
	private ListView mListView = null;
	/**
	 * A snapshot of the users, refilled only by updateUserList; rows read from it, not from the
	 * engine.
	 */
	private final List<CTBUserEx> mUsers = new ArrayList<CTBUserEx>();

	public TBUIConfUserListModuleKitImpl(Context context, TBConfMgr tbConfMgr) {
		mContext = context;
		mtbConfMgr = tbConfMgr;
	}

	@Override
	public void setConfUserListParentView(ViewGroup parent) {
		// Inflated without attaching and then added explicitly; the empty view is shown while the
		// list has no users.
		View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.tb_settings_user_list_container, parent, false);
		parent.addView(container);
		mListView = (ListView) container.findViewById(R.id.people_list_listview);
		mListView.setEmptyView(container.findViewById(R.id.view_people_listview_v_empty));
		mListView.setAdapter(this);
		// Fills the list at once, so it shows the current users without waiting for the next
		// change.
		updateUserList();
	}

	/** Reads the users from the conference again. */
	public void updateUserList() {
		mUsers.clear();
		// After destroyRes(true) the manager is gone, so the list refills as empty.
		if (mtbConfMgr != null) {
			mUsers.addAll(mtbConfMgr.getUsers());
		}
		notifyDataSetChanged();
	}

	@Override
	public boolean isSelfPresenter() {
		// This and the next two methods ask the conference manager directly, not the snapshot.
		return mtbConfMgr.ConfIsSelfPresenter();
	}

	@Override
	public boolean isSelfHost() {
		return mtbConfMgr.ConfIsSelfHost();
	}

	@Override
	public CTBUserEx userInfoByUid(short uid) {
		return mtbConfMgr.getUser(uid);
	}

	@Override
	public void setConfUIUserlistKitListener(ITBUIConfUserlistKitListener listener) {
		mListener = listener;
	}

	/**
	 * The list view is dropped; with isTotal the context and manager too.
	 */
	public void destroyRes(boolean isTotal) {
		if (mListView != null) {
			mListView.setAdapter(null);
			mListView = null;
		}
		if (isTotal) {
			mListener = null;
			mContext = null;
			mtbConfMgr = null;
		}
	}

	@Override
	public int getCount() {
		return mUsers.size();
	}

	@Override
	public CTBUserEx getItem(int position) {
		return mUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The uid serves as the item id, so ids follow users rather than positions.
		return mUsers.get(position).uid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only inflated when none is passed in.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tb_listview_item_people_list, parent, false);
		}
		final CTBUserEx user = mUsers.get(position);
		((TextView) convertView.findViewById(R.id.people_list_tv_attend_name)).setText(user.name);
		ImageView type = (ImageView) convertView.findViewById(R.id.people_list_iv_attend_type);
		// The host is checked first, so a user who is both host and presenter shows the host icon;
		// anyone else gets the transparent icon.
		if (user.uid == mtbConfMgr.getHostUid()) {
			type.setImageResource(R.drawable.tb_conf_member_list_ic_host_mobile);
		} else if (user.uid == mtbConfMgr.getPresenterUid()) {
			type.setImageResource(R.drawable.tb_conf_member_list_ic_presenter_mobile);
		} else {
			type.setImageResource(R.drawable.tb_conf_member_list_ic_transparency);
		}
		ImageView video = (ImageView) convertView.findViewById(R.id.people_list_iv_is_video);
		// The video mark is selected while that user's video is enabled.
		video.setSelected(user.IsVideoEnabled_USB());
		final boolean bSelf = user.uid == mtbConfMgr.ConfGetSelfUserInfo().uid;
		// Only the self user's row gets a click handler; every other row is given null, so a
		// recycled row does not keep the self user's handler.
		video.setOnClickListener(bSelf ? new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// Asks to show the local video when the mark is unselected and to hide it when
					// selected; the mark itself changes only when the list is next updated.
					mListener.ITBUIConfUserlistKitListener_showLocalVideo(!v.isSelected());
				}
			}
		} : null);
		return convertView;
	}
}

/*
 * Shows the conference's video sources as a selectable list, with toggles for local preview and
 * for accepting remote video, and forwards each user action to the hosting ConfWithDataActivity.
 * The fragment registers on the default EventBus in onCreate and unregisters in onDestroy, so list
 * updates can arrive before the view exists. Such a list is cached in mListVideoCollectionInfo and
 * applied when initSubscribeVideoListData builds the adapter. Main-thread events then refresh the
 * list, the local-video icon and the subscribed item. setHostModified and setPresenterModified
 * need onCreateView to have run, because the adapter is created there.
 */
package com.dorraria.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.tb.conf.api.struct.CTBUserEx;
import com.tb.confmodulelibs.R;
import com.dorraria.activity.ConfWithDataActivity;
import com.dorraria.base.enumeration.EBLocalVideoOpened;
import com.dorraria.base.enumeration.EBVideoSubscribe;
import com.dorraria.video.subscribeVideo.ConfVideosEvent;
import com.dorraria.video.subscribeVideo.adapter.ConfVideoSubscribeAdapter;
import com.dorraria.video.subscribeVideo.struct.EBConfVideoCollectionItemChanged;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SubscribeVideoFragment extends Fragment {

    /**
     * Only used to set the remote toggle's starting check state.
     */
    private boolean mbIsRemoteVideoAccept = true;
    private ViewGroup mParent = null;
    private ListView mlvVideoSubscribe = null;
    private ImageView mToggleLocalVideo = null;
    private ToggleButton mToggleRemoteVideo = null;
    private ConfVideoSubscribeAdapter mAdapterVideoSubscribe = null;
    private List<ConfVideosEvent.CVideoInfoItem> mListVideoCollectionInfo = null;


    public SubscribeVideoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.tb_video_subscribe_fragment, null, false);

        mToggleLocalVideo = (ImageView) rootView.findViewById(R.id.toggle_local_video);
        // Starts selected; afterwards only EBLocalVideoOpened events change the selection.
        mToggleLocalVideo.setSelected(true);
        mToggleLocalVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not flip the icon itself; it asks the activity for the opposite
                // state, and the icon changes when an EBLocalVideoOpened event reports the result.
                boolean bCurSelected = mToggleLocalVideo.isSelected();
                ((ConfWithDataActivity) getActivity()).setLocalVideoPreview(!bCurSelected);
            }
        });


        mToggleRemoteVideo = (ToggleButton) rootView.findViewById(R.id.settings_more_toggle_remote_video);
        // Stays disabled until a non-empty list reaches _modifyConfToggleRecvRemoteVideo.
        mToggleRemoteVideo.setEnabled(false);
        mToggleRemoteVideo.setChecked(mbIsRemoteVideoAccept);

        // The listener is attached after setChecked, so setting the starting state does not notify
        // the activity.
        mToggleRemoteVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                ((ConfWithDataActivity) getActivity()).changeRemoteVideoAcceptFromSubscribeList(isChecked);
            }
        });

        mlvVideoSubscribe = (ListView) rootView
                .findViewById(R.id.video_people_list_listview);
        View memptyVew = rootView.findViewById(R.id.view_people_listview_v_empty);
        // The empty view is shown whenever the adapter has no items.
        mlvVideoSubscribe.setEmptyView(memptyVew);

        rootView.findViewById(R.id.fragment_subvideo_tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ConfWithDataActivity)getActivity()).showSlideMenuContent();
            }
        });

        initSubscribeVideoListData();

        return rootView;
    }

    public void initSubscribeVideoListData() {

        mAdapterVideoSubscribe = new ConfVideoSubscribeAdapter(getActivity());
        // A list that came before the view is shown now.
        if (mListVideoCollectionInfo != null) {
            mAdapterVideoSubscribe.setList(mListVideoCollectionInfo);
            _modifyConfToggleRecvRemoteVideo(mListVideoCollectionInfo.size());
        }
        mlvVideoSubscribe.setAdapter(mAdapterVideoSubscribe);

        mlvVideoSubscribe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subscribes only to an item that is not already selected and only while remote
                // video is accepted; the adapter item id is used as the list index.
                if (!mListVideoCollectionInfo.get((int)id).isSelected && mToggleRemoteVideo.isChecked()) {
                    ConfVideosEvent.CVideoInfoItem item = mListVideoCollectionInfo.get((int)id);
                    ((ConfWithDataActivity)getActivity()).subscribeVideoFromSubscribeList(item);
                    ((ConfWithDataActivity)getActivity()).showSlideMenuContent();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final EBConfVideoCollectionItemChanged event) {
        // The reference is stored even when no view exists yet, so initSubscribeVideoListData can
        // apply it later.
        mListVideoCollectionInfo = event.mlistVideoCollectionInfo;
        if (mlvVideoSubscribe != null && mAdapterVideoSubscribe != null) {
            mAdapterVideoSubscribe.setList(mListVideoCollectionInfo);
            mAdapterVideoSubscribe.notifyDataSetChanged();
        }
        if (mToggleRemoteVideo != null) {
            _modifyConfToggleRecvRemoteVideo(mListVideoCollectionInfo.size());
        }
    }

    public void onEventMainThread(EBLocalVideoOpened event) {
        if (mToggleLocalVideo != null) {
            mToggleLocalVideo.setSelected(event.mbOpened);
        }
    }

    public void onEventMainThread(final EBVideoSubscribe event) {
        if (mlvVideoSubscribe != null && mAdapterVideoSubscribe != null && mListVideoCollectionInfo != null) {
            // Clears all selections, then marks only the item whose uid and channelID both match
            // and stops at the first match.
            mAdapterVideoSubscribe.clearAllSelected();
            for (ConfVideosEvent.CVideoInfoItem item : mListVideoCollectionInfo) {
                if (item.uid == event.uid && item.channelID == event.channelID) {
                    item.isSelected = event.bSubscribe;
                    mAdapterVideoSubscribe.setList(mListVideoCollectionInfo);
                    mAdapterVideoSubscribe.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public void setHostModified(CTBUserEx hostUserInfo, short uid_new) {
        // The adapter exists only after onCreateView, so this must not be called earlier.
        mAdapterVideoSubscribe.setHostUserInfo(hostUserInfo, uid_new);
        mAdapterVideoSubscribe.notifyDataSetChanged();
    }

    public void setPresenterModified(CTBUserEx presenterUserInfo) {
        mAdapterVideoSubscribe.setPresenterUserInfo(presenterUserInfo);
        mAdapterVideoSubscribe.notifyDataSetChanged();
    }

    public void switchLocalVideo(boolean bOpen) {
        if (mToggleLocalVideo != null) {
            // bOpen is not read; like tapping the icon, this asks for the opposite of the icon's
            // current state.
            boolean bCurSelected = mToggleLocalVideo.isSelected();
            ((ConfWithDataActivity) getActivity()).setLocalVideoPreview(!bCurSelected);
        }
    }

    /**
     * The toggle is enabled for any size above zero and disabled at zero, e.g. 3 items enable it
     * and an empty list disables it.
     */
    private void _modifyConfToggleRecvRemoteVideo(int size) {
        boolean bShow = true;
        mToggleRemoteVideo.setEnabled(bShow);
        if (size == 0) {
            mToggleRemoteVideo.setEnabled(false);
        }
    }
}

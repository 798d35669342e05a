/*
 * Builds the in-meeting settings panel. It embeds two option views supplied by the SDK's set-main
 * module kit, and wires taps that open the meeting-info and user-list fragments on the back stack,
 * start the invite activity, ask the host activity to exit or show more settings, and optionally
 * show a third-party invite dialog. Kit items are created in onCreate, their views are fetched and
 * attached in onCreateView and detached again in onDestroyView. A flag persisted in the
 * IM_SETTINGS preferences makes a guide screen appear only the first time the user list is opened.
 * The host activity must be a ConfWithDataActivity for the casts in the click handlers.
 */
package com.dorraria.fragments.confset;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tb.confmodulelibs.R;
import com.dorraria.activity.ConfUISDKInviteActivity;
import com.dorraria.activity.ConfWithDataActivity;
import com.dorraria.activity.UserlistGuideActivity;
import com.dorraria.api.ConfInviteView;
import com.dorraria.base.TBConfOptionConfig;
import com.dorraria.export.TBConfUISDK;
import com.dorraria.model.ConfInfo;

import tb.base.utils.TabletJudgeUtil;

import renmelio.sdk.RENMELIO;
import renmelio.sdk.interfacekit.confset.ITBUIConfSetMainModuleKit;

/**
 * 会中设置-设置碎片
 */
public class ConfSetMainFragment extends Fragment {

    private View mViewLocalVideoQualityChange = null;
    private View mViewConfSync = null;

    private LinearLayout mllLocalVideo = null;
    private LinearLayout mllConfSync = null;

    private ConfInviteView mConfInviteView = null;
    private ITBUIConfSetMainModuleKit setMainModuleKit = null;

    /**
     * True until the user list has been opened once; loaded in onCreate with true as the default,
     * then cleared both in memory and in preferences on the first open.
     */
    private boolean mbIsUserListFirstIn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mbIsUserListFirstIn = getActivity().getSharedPreferences("IM_SETTINGS",
                Context.MODE_PRIVATE).getBoolean("im_userlist_first_in", true);

        RENMELIO tbConfSDK = RENMELIO.getInstance();
        setMainModuleKit = tbConfSDK.getConfSetMainModuleKit();
        // Runs once per fragment instance, before onCreateView asks the kit for its views.
        setMainModuleKit.createItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.tb_conf_set_main_fragment, container, false);

        //获取相应的view
        mViewLocalVideoQualityChange = setMainModuleKit.getLocalVideoQualityChangeView();
        mViewConfSync = setMainModuleKit.getConfSyncChangeView();

        mllLocalVideo = (LinearLayout) viewGroup.findViewById(R.id.conf_set_local_video_quality);
        mllConfSync = (LinearLayout) viewGroup.findViewById(R.id.conf_set_conf_follow_conf);

        //添加相应的View
        mllLocalVideo.addView(mViewLocalVideoQualityChange);
        // Each kit view goes into a container of the fresh layout; onDestroyView removes them
        // again so that, if the kit returns the same instances next time, addView does not throw
        // for a child that already has a parent.
        mllConfSync.addView(mViewConfSync);

        viewGroup.findViewById(R.id.conf_set_conf_info_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both navigation handlers go through the activity's fragment manager and replace
                // whatever fragment is shown in conf_sliding_frame_right.
                FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                ConfSetConfInfoFragment fragmentConfInfo = new ConfSetConfInfoFragment();
                ft.replace(R.id.conf_sliding_frame_right, fragmentConfInfo);
                ft.addToBackStack("ConfSetConfInfoFragment");
                // commitAllowingStateLoss lets the switch happen even after the activity has saved
                // its state, at the cost of the transaction being lost if the activity is
                // restored; the back-stack entry is what the info fragment's title tap pops to
                // come back.
                ft.commitAllowingStateLoss();
            }
        });

        viewGroup.findViewById(R.id.conf_set_conf_user_list_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ConfSetConfUserListFragment fragmentConfInfo = new ConfSetConfUserListFragment();
                ft.replace(R.id.conf_sliding_frame_right, fragmentConfInfo);
                ft.addToBackStack("ConfSetConfUserListFragment");
                ft.commitAllowingStateLoss();

                // The in-memory flag is cleared at once so a second tap on this instance does not
                // launch the guide again.
                if (mbIsUserListFirstIn) {
                    mbIsUserListFirstIn = false;

                    Intent intent = new Intent(getActivity(), UserlistGuideActivity.class);
                    // 判断当前屏幕方向
                    int orientation = getActivity().getRequestedOrientation();
                    // Only an explicit SCREEN_ORIENTATION_LANDSCAPE request is passed on as
                    // landscape; sensor, unspecified or reverse orientations all fall back to
                    // portrait.
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {// 横屏
                        intent.putExtra("Activity_Orientation",
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {// 默认是竖屏
                        intent.putExtra("Activity_Orientation",
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    SharedPreferences settings = getActivity().getSharedPreferences("IM_SETTINGS", Context.MODE_PRIVATE);
                    // commit writes synchronously, so the flag is persisted before the guide
                    // starts and later instances of this fragment read false.
                    settings.edit().putBoolean("im_userlist_first_in", false).commit();

                    startActivity(intent);
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });


        /** 邀请相关 ***********************************************************************/
        viewGroup.findViewById(R.id.conf_set_conf_invite_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfInfo info = ((ConfWithDataActivity) getActivity()).getConfInfo();

                // The meeting data is copied field by field into the webservice ConfInfo type,
                // which goes into the bundle as a Parcelable; the host display name comes from
                // meetingHostDisplayname.
                com.tb.webservice.struct.conf.ConfInfo confInfo = new com.tb.webservice.struct.conf.ConfInfo();
                confInfo.meetingStartTime = info.meetingStartTime;
                confInfo.hostDisplayName = info.meetingHostDisplayname;
                confInfo.meetingTopic = info.meetingTopic;
                confInfo.meetingId = info.meetingId;
                confInfo.meetingDuration = info.meetingDuration;
                confInfo.meetingPwd = info.meetingPwd;

                // The tablet check is made against this activity and passed as a plain boolean
                // extra next to the meeting data.
                boolean isPad = TabletJudgeUtil.isTablet(getActivity());

                Bundle bundle = new Bundle();
                bundle.putParcelable("conf_info", confInfo);
                bundle.putBoolean("isPad", isPad);

                Intent intent = new Intent(getActivity(), ConfUISDKInviteActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        /** 邀请相关 ***********************************************************************/

        viewGroup.findViewById(R.id.conf_set_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ConfWithDataActivity) getActivity()).showExitConfDlg();
            }
        });

        viewGroup.findViewById(R.id.conf_set_more_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ConfWithDataActivity) getActivity()).showSlideMenuContent();
            }
        });

        //邀请链接按钮，需要第三方实现具体的逻辑
        if (TBConfOptionConfig.getInstance().mbShowInviteView) {
            viewGroup.findViewById(R.id.conf_set_invite).setVisibility(View.VISIBLE);
            viewGroup.findViewById(R.id.conf_set_invite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Created lazily on the first tap and reused until onDestroyView clears it.
                    if (mConfInviteView == null) {
                        mConfInviteView = new ConfInviteView(getActivity());
                    }

                    // With no kit listener registered the tap does nothing, so the dialog only
                    // appears when a listener is there to receive the invite view.
                    if (TBConfUISDK.getInstance().getConfKitListener() != null) {
                        mConfInviteView.showDialog();
                        TBConfUISDK.getInstance().getConfKitListener().TbConfKit_On3rdInvitedViewShowed(getActivity(), mConfInviteView.getInviteView());
                    }
                }
            });
        }

        return viewGroup;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //移除对应的view
        mllLocalVideo.removeView(mViewLocalVideoQualityChange);
        // Detaches the kit-owned views before the container references are dropped; the kit
        // reference itself lives on until onDestroy.
        mllConfSync.removeView(mViewConfSync);

        mllLocalVideo = null;
        mllConfSync = null;
        mConfInviteView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (setMainModuleKit != null) {
            setMainModuleKit = null;
        }
    }

    /**
     * 设置参数新建碎片
     * @param bundle 参数
     * @return 设置碎片
     */
    public static ConfSetMainFragment newInstance(Bundle bundle) {
        // Arguments given through setArguments are kept by the framework and restored if the
        // fragment is recreated.
        ConfSetMainFragment confSetMainFragment = new ConfSetMainFragment();
        confSetMainFragment.setArguments(bundle);
        return confSetMainFragment;
    }
}

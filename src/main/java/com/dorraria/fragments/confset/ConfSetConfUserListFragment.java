/*
 * Hosts the SDK's conference user-list module inside this fragment's layout. On each view creation
 * it fetches the module kit from the RENMELIO singleton and hands it conf_user_list_container to
 * render into. Tapping the title pops the back stack, returning to the screen that pushed this
 * fragment, and onDestroy releases the kit's resources and drops the reference.
 */
package com.dorraria.fragments.confset;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tb.confmodulelibs.R;

import renmelio.sdk.RENMELIO;
import renmelio.sdk.impl.confset.TBUIConfUserListModuleKitImpl;
import renmelio.sdk.interfacekit.confset.ITBUIConfUserListModuleKit;

/**
 * 会中设置-会议人员碎片
 */
public class ConfSetConfUserListFragment extends Fragment {

    /**
     * Assigned in onCreateView, released and cleared in onDestroy.
     */
    private ITBUIConfUserListModuleKit moduleKit = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //绑定布局
        ViewGroup viewGroup = (ViewGroup) inflater
                .inflate(R.layout.tb_conf_set_user_list_fragment, container, false);

        //新建用户列表模块实现类
        RENMELIO tbConfSDK = RENMELIO.getInstance();
        moduleKit = tbConfSDK.getConfUserListModuleKit();
        moduleKit.setConfUserListParentView((ViewGroup)
                viewGroup.findViewById(R.id.conf_user_list_container));

        //添加点击事件
        viewGroup.findViewById(R.id.title_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        return viewGroup;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //销毁资源,无需销毁view
        ((TBUIConfUserListModuleKitImpl) moduleKit).destroyRes(false);
        // Clearing the field lets the kit instance be released with this fragment; a kit is
        // fetched again if a new view is created.
        moduleKit = null;
    }
}

package renmelio.sdk.interfacekit.confset;

import android.view.ViewGroup;

import com.tb.conf.api.struct.CTBUserEx;

import renmelio.sdk.listener.ITBUIConfUserlistKitListener;

/**
 * The user list of the settings menu, and the self user's roles.
 */
public interface ITBUIConfUserListModuleKit
{
    void setConfUserListParentView(ViewGroup parent);

    boolean isSelfPresenter();

    boolean isSelfHost();

    CTBUserEx userInfoByUid(short uid);

    void setConfUIUserlistKitListener(ITBUIConfUserlistKitListener listener);
}

/*
 * Callbacks fired by conference toolbar clicks: document browser, picture share, local video
 * control, new whiteboard, and tip text.
 */
package renmelio.sdk.listener;

import android.view.View;

/**
 * Clicks on the conference toolbar's items.
 */
public interface ITBUIConfToolbarListenr
{
    void TBUIConfToolbarDelegate_showDocBrowser();

    void TBUIConfToolbarDelegate_sharePic();

    void TBUIConfToolbarDelegate_showLocalVideoControl(View v);

    void TBUIConfToolbarDelegate_newWB();

    void TBUIConfToolbarDelegate_showTips(String msg);
}

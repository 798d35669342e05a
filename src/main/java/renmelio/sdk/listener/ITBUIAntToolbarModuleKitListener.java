package renmelio.sdk.listener;

import android.view.View;

/**
 * Clicks on the annotation toolbar's items and its status bits (1 shown, 4 opened and enabled).
 */
public interface ITBUIAntToolbarModuleKitListener
{
    void ITBUIAntToolbarModuleKitListener_ItemClick(View v);

    void ITBUIAntToolbarModuleKitListener_ToolbarStatus(int toolbarStatus);
}

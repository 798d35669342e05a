package renmelio.sdk.interfacekit.confset;

import android.view.View;

/**
 * The settings menu's video quality choice and follow-conference switch.
 */
public interface ITBUIConfSetMainModuleKit
{
    void createItems();

    View getLocalVideoQualityChangeView();

    View getConfSyncChangeView();
}

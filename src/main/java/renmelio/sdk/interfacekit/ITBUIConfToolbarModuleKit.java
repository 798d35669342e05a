/*
 * Builds the conference toolbar's items from a type mask and registers the listener for their
 * clicks.
 */
package renmelio.sdk.interfacekit;

import java.util.List;

import renmelio.core.confcontrol.TBMenuItem;
import renmelio.sdk.listener.ITBUIConfToolbarListenr;

/**
 * The conference toolbar and its items.
 */
public interface ITBUIConfToolbarModuleKit
{
    List<TBMenuItem> createItems(int typesMask);

    void setConfUIToolbarListener(ITBUIConfToolbarListenr listener);
}

/*
 * Registers the listener for application share events.
 */
package renmelio.sdk.interfacekit;

import renmelio.sdk.listener.ITBUIASModuleKitListener;

/**
 * The application share.
 */
public interface ITBUIASModuleKit
{
    void setITBUIASModuleKitListener(ITBUIASModuleKitListener listener);
}

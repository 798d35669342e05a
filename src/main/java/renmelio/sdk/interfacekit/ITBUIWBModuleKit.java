/*
 * Declares a whiteboard kit that takes a parent view and adds pages.
 */
package renmelio.sdk.interfacekit;

import android.view.ViewGroup;

public interface ITBUIWBModuleKit {

    void setWhiteBoardViewParentView(ViewGroup parentView);

    int addNewWhiteBoardPage();
}

/*
 * Declares a single annotation entry point that exposes its view, parent and rotation, and hands
 * out document-browse, document-share, whiteboard and toolbar sub-kits.
 */
package renmelio.sdk.interfacekit;

import android.view.View;
import android.view.ViewGroup;

public interface ITBUIAntModuleKit {

    View annotationView();

    void setAnnotationParentView(ViewGroup viewGroup);

    void rotateContentView(int anInt);

    int sharePicture(String imagePath, String imageName, int x, int y);

    int addNewWhiteBoardPage();

    int isSuperMaxDocumentAmount();

    /**
     * These getters return the sub-kits; sharePicture, isSuperMaxDocumentAmount and
     * addNewWhiteBoardPage above repeat signatures declared on the DS and WB kits.
     */
    ITBUIDocBrowseModuleKit getDocBrowseModuleKit();

    ITBUIASModuleKit getAsUIModuleKit();

    ITBUIDSModuleKit getDsUIModuleKit();

    ITBUIWBModuleKit getWbUIModuleKit();

    ITBUIAntToolbarModuleKit getAntToolbarModuleKit();

}

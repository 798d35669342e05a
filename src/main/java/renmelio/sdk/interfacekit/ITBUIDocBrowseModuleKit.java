/*
 * Declares thumbnail browsing over documents and their pages. Callers open a documents view or a
 * pages view inside a parent view, react through the item listener and close each view with its
 * matching close call. They set and read which document and page is the sync target, delete
 * documents or pages, and refresh the shown views.
 */
package renmelio.sdk.interfacekit;

import android.view.ViewGroup;

import renmelio.core.antEx.docBrowse.ThumbnailDisplayOptions;
import renmelio.core.antEx.docBrowse.struct.BaseThumbnailInfo;
import renmelio.sdk.listener.ITBUIDocBrowseThumbnailItemListener;

public interface ITBUIDocBrowseModuleKit {

    boolean showDocumentsView(ViewGroup parentView, ThumbnailDisplayOptions thumbnailDisplayOptions, ITBUIDocBrowseThumbnailItemListener iBtDocBrowseThumbnailItemListener);

    boolean closeDocumentsView();

    /**
     * moduleType and groupIndex select which group's pages are listed; delDocument takes the same
     * pair.
     */
    boolean showPagesView(ViewGroup parentView, ThumbnailDisplayOptions thumbnailDisplayOptions, ITBUIDocBrowseThumbnailItemListener iBtDocBrowseThumbnailItemListener, int moduleType, int groupIndex);

    boolean closePagesView();

    /**
     * moduleType is a byte here but an int in delPage, so callers must narrow it.
     */
    boolean setSyncInfo(byte moduleType, int docId, int pageId);

    BaseThumbnailInfo getCurrentSyncInfo();

    /**
     * Returns an int result, while delPage reports success as a boolean.
     */
    int delDocument(int moduleType, int groupIndex);

    boolean delPage(int moduleType, int docId, int pageId);

    void invalidView(boolean updateAllShowView);
}

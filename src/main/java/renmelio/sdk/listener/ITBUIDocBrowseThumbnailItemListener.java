/*
 * Adapter callbacks for the document browser's thumbnail grid: the caller creates and binds each
 * item's view holder, then receives each item's page, name, image and selection data, plus scroll
 * and empty-list notices.
 */
package renmelio.sdk.listener;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Draws the document browser's thumbnail grid: the caller makes and fills each item.
 */
public interface ITBUIDocBrowseThumbnailItemListener
{
    RecyclerView.ViewHolder ThumbnailItem_onCreateViewHolder(ViewGroup parent, int viewType);

    void ThumbnailItem_onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    void ThumbnailItem_onEmpty();

    /**
     * bSelected tells whether this holder shows the document's current page.
     */
    void ThumbnailItem_docCurPage(RecyclerView.ViewHolder holder, boolean bSelected);

    void ThumbnailItem_DocInfo(RecyclerView.ViewHolder holder, int moudleType, int entityID, int pageID);

    void ThumbnailItem_docName(RecyclerView.ViewHolder holder, String docName);

    void ThumbnailItem_ImageURL(RecyclerView.ViewHolder holder, String strURL, int moudleType, int position);

    void ThumbnailView_ScrollListener(int scrollState, int firstVisibleItem, int lastVisibleItem);
}

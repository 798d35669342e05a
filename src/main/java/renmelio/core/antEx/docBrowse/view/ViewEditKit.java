/*
 * Keeps its own copy of the thumbnail items and shows them in a RecyclerView grid whose column
 * count comes from the options. The listener creates the holders and fills them. On each bind the
 * adapter passes the holder, then the name, the selection flag, the module, doc and page ids, and
 * a thumbnail file URL when one is found. initItem, addItem, deleteItem, updateItem and empty
 * change the list and tell the adapter what changed. The listener also hears when the list becomes
 * empty and every scroll-state change, together with the first and last visible positions.
 */
package renmelio.core.antEx.docBrowse.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import renmelio.core.antEx.docBrowse.DocInfoModule;
import renmelio.core.antEx.docBrowse.ThumbnailDisplayOptions;
import renmelio.core.antEx.docBrowse.struct.BaseThumbnailInfo;
import renmelio.sdk.listener.ITBUIDocBrowseThumbnailItemListener;

/**
 * The document browser's thumbnail grid: a RecyclerView whose items the caller's listener makes
 * and fills, given each item's name, selection, ids and thumbnail file.
 */
public class ViewEditKit
{
    private final RecyclerView mRecyclerView;
    private final ITBUIDocBrowseThumbnailItemListener mListener;
    /**
     * A private copy: initItem copies the caller's items, so later changes to the caller's list
     * show only once passed in again.
     */
    private final List<BaseThumbnailInfo> mItems = new ArrayList<BaseThumbnailInfo>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>()
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return mListener.ThumbnailItem_onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            BaseThumbnailInfo info = mItems.get(position);
            // The listener gets the plain bind call first and the per-field calls after it, all
            // for the same holder.
            mListener.ThumbnailItem_onBindViewHolder(holder, position);
            mListener.ThumbnailItem_docName(holder, info.docName);
            mListener.ThumbnailItem_docCurPage(holder, info.bSelect);
            // A document entry has no page of its own, so its page id is passed as 0.
            int pageId = info instanceof DocInfoModule.PageThumbnailInfo ? ((DocInfoModule.PageThumbnailInfo) info).pageID : 0;
            mListener.ThumbnailItem_DocInfo(holder, info.module, info.docID, pageId);
            String url = _thumbnailUrl(info);
            if (url != null)
            {
                // When no URL is found, this call is skipped for the bind.
                mListener.ThumbnailItem_ImageURL(holder, url, info.module, position);
            }
        }

        @Override
        public int getItemCount()
        {
            return mItems.size();
        }
    };

    public ViewEditKit(Context context, ThumbnailDisplayOptions options, ITBUIDocBrowseThumbnailItemListener listener)
    {
        mListener = listener;
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, options.getColumn()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Called on every scroll-state change, with positions from the grid's layout
                // manager.
                mListener.ThumbnailView_ScrollListener(newState, manager.findFirstVisibleItemPosition(),
                        manager.findLastVisibleItemPosition());
            }
        });
    }

    public RecyclerView getView()
    {
        return mRecyclerView;
    }

    /** A page's thumbnail is its latest background picture; a document's is its first page's. */
    private static String _thumbnailUrl(BaseThumbnailInfo info)
    {
        // For a page, its own entry is used. For a document, its first page is used, and an empty
        // page list gives no URL. Any other type also gives null.
        DocInfoModule.PageThumbnailInfo page = null;
        if (info instanceof DocInfoModule.PageThumbnailInfo)
        {
            page = (DocInfoModule.PageThumbnailInfo) info;
        }
        else if (info instanceof DocInfoModule.DocThumbnailInfo && !((DocInfoModule.DocThumbnailInfo) info).pageList.isEmpty())
        {
            page = ((DocInfoModule.DocThumbnailInfo) info).pageList.get(0);
        }
        if (page == null)
        {
            return null;
        }
        Map<Byte, DocInfoModule.BgPicThumbnailInfo> bgpic = page.bgpic;
        // Looks for the picture at the page's maxStep, and falls back to step 0 when that key is
        // missing. Example: with entries only for steps 0 and 2 and a maxStep of 3, step 0's URL
        // is returned.
        DocInfoModule.BgPicThumbnailInfo pic = bgpic.get(page.maxStep);
        if (pic == null)
        {
            // The byte cast boxes the key to Byte, matching the map's key type; a plain 0 would
            // box to Integer and never match.
            pic = bgpic.get((byte) 0);
        }
        return pic == null ? null : pic.fileUrl;
    }

    public void initItem(List<? extends BaseThumbnailInfo> items, int selectPos)
    {
        // Replaces the whole list and then signals a full change.
        mItems.clear();
        mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
        if (mItems.isEmpty())
        {
            // For an empty list, the listener is told instead of scrolling.
            mListener.ThumbnailItem_onEmpty();
        }
        else
        {
            mRecyclerView.scrollToPosition(selectPos);
        }
    }

    public void addItem(BaseThumbnailInfo info, int index)
    {
        // There is no range check here, unlike deleteItem and updateItem. The index must be from 0
        // to the current size, or List.add throws.
        mItems.add(index, info);
        mAdapter.notifyItemInserted(index);
    }

    public void deleteItem(int index)
    {
        // Indexes outside the list are ignored without notice.
        if (index >= 0 && index < mItems.size())
        {
            mItems.remove(index);
            mAdapter.notifyItemRemoved(index);
        }
    }

    public void empty()
    {
        mItems.clear();
        mAdapter.notifyDataSetChanged();
        // onEmpty fires on every call, even when the list was already empty.
        mListener.ThumbnailItem_onEmpty();
    }

    public void updateItem(BaseThumbnailInfo info, int index)
    {
        if (index >= 0 && index < mItems.size())
        {
            mItems.set(index, info);
            mAdapter.notifyItemChanged(index);
        }
    }

    public void updateSelectItem(BaseThumbnailInfo info, int index)
    {
        // Behaves the same as updateItem; any change of selection travels in info.bSelect.
        updateItem(info, index);
    }

    /** Redraws every item. */
    public void invalid()
    {
        // Needed after items change in place, such as bSelect flags, because the list itself then
        // sends no notice.
        mAdapter.notifyDataSetChanged();
    }
}

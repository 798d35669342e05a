/*
 * Drives the document-level thumbnail list as the SDK's thumbnail item listener. The SDK creates
 * and binds holders, then reports each item's ids, name, image path and selection through the
 * ThumbnailItem callbacks. Tapping a document hides the document view, shows the page view, and
 * asks the SDK to list that document's pages with the shared PageViewManager as their listener. In
 * delete mode, taps are ignored and each item shows a delete badge; a whiteboard needs a
 * confirming dialog before it is deleted. Thumbnails load only while scrolling is idle, and the
 * per-position path and view maps let a stopped scroll load the visible range.
 */
package com.dorraria.ant.docbrowse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.tb.confmodulelibs.R;
import com.dorraria.base.TbDialogMgr;

import java.util.HashMap;

import renmelio.core.antEx.docBrowse.ThumbnailDisplayOptions;
import renmelio.sdk.RENMELIO;
import renmelio.sdk.listener.ITBUIDocBrowseThumbnailItemListener;

public class DocViewManager implements ITBUIDocBrowseThumbnailItemListener {
    /**
     * Maps each position to its local image path and to its thumbnail view. ThumbnailItem_ImageURL
     * fills them and _notifyImageView reads them, and both are cleared before any delete.
     */
    private HashMap<Integer, String> mDocUrlMap = new HashMap<>();
    private HashMap<Integer, ImageView> mImageViewMap = new HashMap<>();
    private IView mIView;
    private DisplayImageOptions moptions;
    private DisplayImageOptions moptionsAS;//刷屏
    private DisplayImageOptions moptionsWB;//白板
    private DisplayImageOptions mInitOptionS;//初始化显示样式
    /**
     * Holds the last state from ThumbnailView_ScrollListener. It starts at 0, which is
     * SCROLL_STATE_IDLE, so the first binds load images at once.
     */
    private int mScrollState;

    /**
     * Shows and closes the whiteboard delete confirmation, using the same dialog id for both.
     */
    private TbDialogMgr mdlgMgr = new TbDialogMgr();

    /**
     * Kept so that each tap on a document builds display options for the pages view.
     */
    private ThumbnailDisplayOptions.Builder mBuilder;
    private PageViewManager mPageViewManager;

    public DocViewManager(IView iView, ThumbnailDisplayOptions.Builder builder, PageViewManager pageViewManager) {
        mIView = iView;
        this.mBuilder = builder;
        this.mPageViewManager = pageViewManager;
        _initOption();
    }

    @Override
    public RecyclerView.ViewHolder ThumbnailItem_onCreateViewHolder(ViewGroup parent,
                                                                    int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tb_doc_browser_gridview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void ThumbnailItem_onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //点击切换成页面视图
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In delete mode, a tap on the item does nothing; only the delete badge reacts.
                if (mIView.isItemDeleteViewVisible()) {
                    return;
                }
                // The tag is the DataEntity set in ThumbnailItem_DocInfo, so that callback must
                // have run for this holder before a tap.
                DataEntity dataEntity = (DataEntity) v.getTag();
                mIView.getDocView().setVisibility(View.GONE);
                mIView.getPageView().setVisibility(View.VISIBLE);

                mIView.getIvDelete().setVisibility(View.GONE);

                mIView.setModuleType(dataEntity.moduleType);
                // The page title reuses the name shown on this thumbnail.
                mIView.getCurrentPageTitle().setText(((ViewHolder) holder).tvThumbnailName.getText().toString());

                // 白板且为主讲人时可删除
                if (dataEntity.moduleType == 2 && mIView.isPresenter()) {
                    mIView.getIvDelete().setVisibility(View.VISIBLE);
                } else {
                    mIView.getIvDelete().setVisibility(View.GONE);
                }
                mIView.setIsPageView(true);
                mIView.getIvDirectToDoc().setVisibility(View.VISIBLE);

                // The documents view is closed before the pages view opens in the page container,
                // with PageViewManager receiving the item callbacks.
                RENMELIO.getInstance().getDocBrowseModuleKit().closeDocumentsView();
                RENMELIO.getInstance().getDocBrowseModuleKit().showPagesView(mIView.getPageView(), mBuilder.build(), mPageViewManager, dataEntity.moduleType, dataEntity.docID);
                // Leaving for the page view always ends delete mode.
                mIView.setItemDeleteViewIsVisible(false);
            }
        });

        //点击删除缩略图
        if (!mIView.isItemDeleteViewVisible()) {
            // Every bind sets the toolbar delete image and this item's badge from the shared
            // delete-mode flag: off and hidden in browse mode, on and shown in delete mode.
            mIView.getIvDelete().setBackgroundResource(R.drawable.tbui_docb_toolbar_bt_delete_off);

            ((ViewHolder) holder).ivDel.setVisibility(View.GONE);
        } else {
            mIView.getIvDelete().setBackgroundResource(R.drawable.tbui_docb_toolbar_bt_delete_on);

            ((ViewHolder) holder).ivDel.setVisibility(View.VISIBLE);
        }
        ((ViewHolder) holder).ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both maps are emptied first, so _notifyImageView cannot reload entries recorded
                // before the delete.
                mDocUrlMap.clear();
                mImageViewMap.clear();
                // The entity comes from the item view's tag set in ThumbnailItem_DocInfo.
                final DataEntity entity = (DataEntity) holder.itemView.getTag();

                if (entity.moduleType == 2) {
                    // Goes two parents up from the item view to reach a view whose context is
                    // checked for the dialog.
                    ViewGroup itemParent = (ViewGroup) holder.itemView.getParent().getParent();
                    if (itemParent != null) {
                        // The dialog is shown only for an Activity context; otherwise the tap does
                        // nothing and the whiteboard is kept.
                        if (Activity.class.isInstance(itemParent.getContext())) {
                            //关闭白板
                            mdlgMgr.showTbDlg(18, itemParent.getContext(),
                                    R.string.tb_dlg_msg_query_close_wb,
                                    R.string.tb_contentDescription,
                                    R.string.tb_common_cancel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mdlgMgr.closeTbDlg(18);
                                        }
                                    },
                                    R.string.tb_common_ok, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mdlgMgr.closeTbDlg(18);
                                            RENMELIO.getInstance().getDocBrowseModuleKit().delDocument(entity.moduleType, entity.docID);
                                        }
                                    }
                            );
                        }
                    }
                } else {
                    // A document that is not a whiteboard is deleted at once, without
                    // confirmation.
                    RENMELIO.getInstance().getDocBrowseModuleKit().delDocument(entity.moduleType, entity.docID);
                }
            }
        });
    }

    @Override
    public void ThumbnailItem_onEmpty() {
        // Once the SDK reports no documents left, the hosting screen is closed.
        mIView.finishActivity();
    }

    @Override
    public void ThumbnailItem_docCurPage(RecyclerView.ViewHolder holder, boolean bSelected) {
        ((ViewHolder) holder).ivContainer.setSelected(bSelected);
    }

    @Override
    public void ThumbnailItem_DocInfo(RecyclerView.ViewHolder holder,int moudleType, int entityID, int pageID) {
        // A new entity is made on each call. pageId is left at 0 here; only moduleType and docID
        // are read back by this class.
        DataEntity dataEntity = new DataEntity();
        dataEntity.docID = entityID;
        dataEntity.moduleType = (byte) moudleType;
        holder.itemView.setTag(dataEntity);
    }

    @Override
    public void ThumbnailItem_docName(RecyclerView.ViewHolder holder, String docName) {
        ((ViewHolder) holder).tvThumbnailName.setText(docName);
    }

    @Override
    public void ThumbnailItem_ImageURL(RecyclerView.ViewHolder holder, String strURL, int moudleType, int position) {
        ((ViewHolder) holder).ivThumbnail.setTag(position);
        // The view is tagged with its position and recorded in both maps before any load, so a
        // later idle scroll can find it even if this bind skipped loading.
        mImageViewMap.put(position, ((ViewHolder) holder).ivThumbnail);
        mDocUrlMap.put(position, strURL);

        // During a scroll nothing loads and _notifyImageView catches up later. When idle, the
        // options are picked by type: for example, moudleType 2 gives moptionsWB, and anything
        // other than 3 or 2 gives moptions.
        if (mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 3: 刷屏, 2: 白板
            if (moudleType == 3) {
                mInitOptionS = moptionsAS;
            } else if (moudleType == 2) {
                mInitOptionS = moptionsWB;
            } else {
                mInitOptionS = moptions;
            }

            ImageLoader.getInstance().displayImage("file://" + strURL, ((ViewHolder) holder).ivThumbnail, mInitOptionS);
        }
    }

    @Override
    public void ThumbnailView_ScrollListener(int scrollState, int firstVisibleItem, int lastVisibleItem) {
        mScrollState = scrollState;
        // Only a stop triggers loading of the visible range reported by the SDK.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            _notifyImageView(firstVisibleItem, lastVisibleItem);
        }
    }

    /**
     * Builds three option sets once: memory cache on, disk cache off, RGB_565, EXIF honoured and
     * EXACTLY scaling. They differ only in placeholder drawables, and only moptions has a loading
     * stub.
     */
    private void _initOption() {
        //文档
        moptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.tbui_docb_gv_ic_stub) // resource or drawable
                .showImageForEmptyUri(R.drawable.tbui_docb_gv_ic_empty) // resource or drawable
                .showImageOnFail(R.drawable.tbui_docb_gv_ic_error) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()) // default
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        //白板
        moptionsWB = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.tbui_docb_gv_ic_fail) // resource or drawable
                .showImageOnFail(R.drawable.tbui_docb_gv_ic_fail) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()) // default
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        moptionsAS = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.tbui_docb_gv_ic_desktop_sharing) // resource or drawable
                .showImageOnFail(R.drawable.tbui_docb_gv_ic_desktop_sharing) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()) // default
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    private void _notifyImageView(int firstItemPosition, int lastItemPosition) {
        // The range is inclusive, so first 3 and last 5 load positions 3, 4 and 5. A position with
        // a null or empty path is skipped. No options are passed here, so the per-type
        // placeholders do not apply on this reload.
        for (int i = firstItemPosition; i < lastItemPosition + 1; i++) {
            String urlPath = mDocUrlMap.get(i);
            ImageView ivThumbnail = mImageViewMap.get(i);

            if (urlPath != null && urlPath.length() > 0) {
                ImageLoader.getInstance().displayImage("file://" + urlPath, ivThumbnail);
            }
        }
    }

    /**
     * Looks up the item layout's child views once per holder, so binding does not search the view
     * tree again.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumbnail;
        TextView tvThumbnailName;
        FrameLayout flBorder;
        ImageView ivDel;
        RelativeLayout ivContainer;
        FrameLayout flContentContainer;

        public ViewHolder(View view) {
            super(view);

            ivThumbnail = (ImageView) view.findViewById(R.id.image);
            tvThumbnailName = (TextView) view.findViewById(R.id.name);
            flBorder = (FrameLayout) view.findViewById(R.id.framelayout);
            ivDel = (ImageView) view.findViewById(R.id.iv_dell);
            ivContainer = (RelativeLayout) view.findViewById(R.id.iv_container);
            flContentContainer = (FrameLayout) view.findViewById(R.id.content_container);
        }
    }
}

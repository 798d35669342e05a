/*
 * Drives the page-level thumbnail list for one document as the SDK's thumbnail item listener,
 * reached after a document is chosen in DocViewManager. Tapping a page sends its module type,
 * document id and page id to the SDK through setSyncInfo and then closes the hosting screen. In
 * delete mode, taps are ignored and the badge on each item deletes that page at once, with no
 * confirmation. Images load lazily as in the document list: each position's path and view are
 * recorded, loaded at once only while scrolling is idle, and reloaded for the visible range when a
 * scroll stops.
 */
package com.dorraria.ant.docbrowse;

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

import java.util.HashMap;

import renmelio.sdk.RENMELIO;
import renmelio.sdk.listener.ITBUIDocBrowseThumbnailItemListener;

public class PageViewManager implements ITBUIDocBrowseThumbnailItemListener {
    /**
     * Maps each position to its image path and to its view. Both are cleared before every page
     * delete, so entries from before the delete are not reloaded.
     */
    private HashMap<Integer,String> mUrlMap = new HashMap<>();
    private HashMap<Integer,ImageView> mImageViewMap = new HashMap<>();
    private DisplayImageOptions moptions;
    private DisplayImageOptions moptionsAS;//刷屏
    private DisplayImageOptions moptionsWB;//白板
    private DisplayImageOptions mInitOptionS;//初始化显示样式
    /**
     * Starts at 0, which is SCROLL_STATE_IDLE, so images bound before any scroll event load at
     * once.
     */
    private int mScrollState;

    private IView mIView;

    public PageViewManager(IView iview) {
        this.mIView = iview;
        _initOption();
    }

    @Override
    public RecyclerView.ViewHolder ThumbnailItem_onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tb_doc_browser_gridview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void ThumbnailItem_onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //点击选择当前页
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete mode turns item taps off.
                if(mIView.isItemDeleteViewVisible()){
                    return;
                }
                // Needs the DataEntity from ThumbnailItem_DocInfo, including pageId, which this
                // manager fills in.
                DataEntity dataEntity = (DataEntity) v.getTag();
                RENMELIO.getInstance().getDocBrowseModuleKit().setSyncInfo(dataEntity.moduleType,dataEntity.docID,dataEntity.pageId);
                // After a page is chosen, the whole screen closes rather than returning to the
                // document list.
                mIView.finishActivity();
            }
        });

        //切换删除和浏览状态
        if(!mIView.isItemDeleteViewVisible()){
            // Every bind sets the toolbar delete image and this item's badge from the shared
            // delete-mode flag.
            mIView.getIvDelete().setBackgroundResource(R.drawable.tbui_docb_toolbar_bt_delete_off);

            ((ViewHolder)holder).ivDel.setVisibility(View.GONE);
        }else {
            mIView.getIvDelete().setBackgroundResource(R.drawable.tbui_docb_toolbar_bt_delete_on);

            ((ViewHolder)holder).ivDel.setVisibility(View.VISIBLE);
        }
        ((ViewHolder)holder).ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The maps are emptied first, so _notifyImageView cannot reload entries recorded
                // before the delete.
                mUrlMap.clear();
                mImageViewMap.clear();
                DataEntity entity = (DataEntity) holder.itemView.getTag();
                // Pages are deleted at once for every module type, unlike whiteboard documents in
                // the document list.
                RENMELIO.getInstance().getDocBrowseModuleKit().delPage(entity.moduleType,entity.docID,entity.pageId);
            }
        });
    }

    @Override
    public void ThumbnailItem_onEmpty() {
        // When no pages are left, the hosting screen is closed.
        mIView.finishActivity();
    }

    @Override
    public void ThumbnailItem_docCurPage(RecyclerView.ViewHolder holder, boolean bSelected) {
        ((ViewHolder)holder).ivContainer.setSelected(bSelected);
    }

    @Override
    public void ThumbnailItem_DocInfo(RecyclerView.ViewHolder holder, int moudleType, int entityID, int pageID) {
        DataEntity page = new DataEntity();
        page.docID = entityID;
        page.moduleType = (byte)moudleType;
        // pageId is kept here because page taps and deletes address the page by it.
        page.pageId = pageID;
        holder.itemView.setTag(page);
    }

    @Override
    public void ThumbnailItem_docName(RecyclerView.ViewHolder holder, String pageName) {
        ((ViewHolder)holder).tvThumbnailName.setText(pageName);
    }

    @Override
    public void ThumbnailItem_ImageURL(RecyclerView.ViewHolder holder, String strURL, int moudleType,int position) {
        ((ViewHolder)holder).ivThumbnail.setTag(position);
        // The tag and both map entries are set before any load, so a skipped load can be caught up
        // on idle.
        mUrlMap.put(position,strURL);
        mImageViewMap.put(position,((ViewHolder)holder).ivThumbnail);

        // While scrolling, nothing loads. When idle, any type other than 3 or 2 falls to moptions,
        // the only set with a loading stub.
        if(mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            // 3: 刷屏, 2: 白板
            if(moudleType == 3){
                mInitOptionS = moptionsAS;
            }else if(moudleType == 2){
                mInitOptionS = moptionsWB;
            }else {
                mInitOptionS = moptions;
            }

            ImageLoader.getInstance().displayImage("file://" + strURL, ((ViewHolder)holder).ivThumbnail, mInitOptionS);
        }
    }

    @Override
    public void ThumbnailView_ScrollListener(int scrollState, int firstVisibleItem, int lastVisibleItem) {
        mScrollState = scrollState;
        // Loading resumes only when the list settles.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            _notifyImageView(firstVisibleItem,lastVisibleItem);
        }
    }

    /**
     * Same three option sets as the document list: memory cache only, RGB_565 and EXACTLY scaling,
     * differing just in placeholders.
     */
    private void _initOption(){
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

        //刷屏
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

    private void _notifyImageView(int firstItemPosition,int lastItemPosition){
        // The range is inclusive, so first 0 and last 2 give positions 0, 1 and 2. Missing or
        // empty paths are skipped, and no options are passed, so the per-type placeholders do not
        // apply on this reload.
        for(int i = firstItemPosition;i < lastItemPosition + 1;i++){
            String urlPath = mUrlMap.get(i);
            ImageView ivThumbnail = mImageViewMap.get(i);

            if(urlPath != null && urlPath.length() > 0){
                ImageLoader.getInstance().displayImage("file://" + urlPath, ivThumbnail);
            }
        }
    }


    /**
     * Same item layout and view lookups as the document list holder, done once per holder.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivThumbnail;
        TextView tvThumbnailName;
        FrameLayout flBorder;
        ImageView ivDel;
        RelativeLayout ivContainer;
        FrameLayout flContentContainer;

        public ViewHolder(View view) {
            super(view);

            ivThumbnail = (ImageView)view.findViewById(R.id.image);
            tvThumbnailName = (TextView)view.findViewById(R.id.name);
            flBorder = (FrameLayout)view.findViewById(R.id.framelayout);
            ivDel = (ImageView)view.findViewById(R.id.iv_dell);
            ivContainer = (RelativeLayout)view.findViewById(R.id.iv_container);
            flContentContainer = (FrameLayout)view.findViewById(R.id.content_container);
        }
    }
}

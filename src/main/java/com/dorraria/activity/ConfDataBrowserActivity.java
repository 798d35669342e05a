/*
 * Shows a document browser for the document or whiteboard currently synced in a conference. It
 * opens on a three-column thumbnail view of that item, and the direct button switches it to a
 * document list. The SDK doc-browse kit draws both views into this activity's containers. A
 * PageViewManager and a DocViewManager that holds it receive this activity and use the getters and
 * setters below to read and set its flags. Only the presenter gets the delete button, and a local
 * "ModifyPresenter" broadcast re-checks it each time that broadcast arrives.
 */
package com.dorraria.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tb.confmodulelibs.R;
import com.dorraria.ant.docbrowse.DocViewManager;
import com.dorraria.ant.docbrowse.IView;
import com.dorraria.ant.docbrowse.PageViewManager;
import com.dorraria.base.ui.activity.BaseActivity;

import renmelio.base.broadcast.BroadcastModule;
import renmelio.core.antEx.docBrowse.ThumbnailDisplayOptions;
import renmelio.core.antEx.docBrowse.struct.BaseThumbnailInfo;
import renmelio.sdk.RENMELIO;

public class ConfDataBrowserActivity extends BaseActivity implements IView {

	//PresenterReceiver
	private ModifyPresenterReciver mModifyPresenterReciver=new ModifyPresenterReciver();

	//Entity
	private PageViewManager mPageViewManager ;
	private DocViewManager mDocViewManager;
	//是否主讲人
	private boolean mIsPresenter;
    private ThumbnailDisplayOptions.Builder mBuilder;
    /**
     * Read once in onCreate from the kit's current sync info. The title, the first thumbnail view
     * and _initIvDelete all use its docName, module and docID, so it must be set before any of
     * them.
     */
    private BaseThumbnailInfo mCurrentInfo;
	/**
	 * Set through setModuleType. In thumbnail mode _dealWithIsPresenter shows the delete button
	 * only when this equals 2, so the default 0 keeps the button hidden there.
	 */
	private int mModuleType = 0;
	/**
	 * Delete-mode flag: true while the delete icon is in its on state. _setDelState toggles it,
	 * and it is cleared on switching to the list or when presenter rights are lost.
	 */
	private boolean mItemDeleteViewVisible;
	/**
	 * True while the thumbnail view is showing and false for the document list. It is passed to
	 * invalidView so the kit redraws the view that is actually on screen.
	 */
	private boolean mIsPageView;

	//View Component
    private TextView mtvCurrentThumbnailPageTitle = null;
    private FrameLayout mflContent = null;
    private FrameLayout mPageContainer;
    private ImageView mivDirectToDoc = null;
    private ImageView mivDelete = null;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tb_conf_data_browser_activity);
        //set View Component
        mtvCurrentThumbnailPageTitle = findViewById(R.id.tb_doc_browser_toolbar_title);
        mivDelete = findViewById(R.id.tb_conf_browser_toolbar_id_delete);
        mivDirectToDoc = findViewById(R.id.tb_conf_browser_toolbar_id_direct);
        mflContent=findViewById(R.id.conf_data_browser_content);
        mPageContainer=findViewById(R.id.page_container);

		// The activity always starts on the thumbnail view drawn in step 5.
		mIsPageView=true;

        //1.设置参数
        mBuilder = new ThumbnailDisplayOptions.Builder();
        mBuilder.setColumn(3);

        //2.获取当前正在演示的文档或者白板信息
        mCurrentInfo = RENMELIO.getInstance().getDocBrowseModuleKit().getCurrentSyncInfo();


        /*
         * 3.创建文档管理器
         * 需要两个Manager，PageViewManager和DocViewManager（IViewManager接口）
         * 其中需要DocViewManager持有一个PageViewManager
         */
        mPageViewManager = new PageViewManager(this);
        mDocViewManager = new DocViewManager(this, mBuilder, mPageViewManager);

        //4.设置标题为当前正在演示或者浏览本地显示的文档名称
        mtvCurrentThumbnailPageTitle.setText(mCurrentInfo.docName);

        //5. 默认显示当前双向同步缩略图
        RENMELIO.getInstance().getDocBrowseModuleKit().showPagesView(mPageContainer,
                mBuilder.build(), mPageViewManager,
                mCurrentInfo.module, mCurrentInfo.docID);

        //6.直接按钮的监听，直接按钮实现了“缩略图”和“列表”的切换显示

        mivDirectToDoc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Swaps the visible container: the thumbnails in mPageContainer are hidden and the
                // list takes mflContent.
                mPageContainer.setVisibility(View.GONE);
                mflContent.setVisibility(View.VISIBLE);
                mtvCurrentThumbnailPageTitle.setText(R.string.tb_doc_list);
                // Because the flag is false from here on, the check below shows the delete button
                // to a presenter and hides it for everyone else.
                mIsPageView = false;
                //主讲人状态下
                if (mIsPresenter) {
                    //缩略图状态下，根据模块类型决定是否显示删除按钮
                    if (mIsPageView) {
                        if (mModuleType == 2) {
                            mivDelete.setVisibility(View.VISIBLE);
                        } else {
                            mivDelete.setBackgroundResource(R.drawable.tbui_docb_toolbar_bt_delete_off);
                            mivDelete.setVisibility(View.GONE);
                        }
                    }
                    //列表状态下，删除按钮显示
                    else {
                        mivDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    //非主讲人状态下，删除按钮不显示
                    mivDelete.setVisibility(View.GONE);
                }

                // This switch goes one way only. The direct button hides itself, delete mode is
                // reset to off, and the pages view is closed before the documents view is drawn.
                mivDirectToDoc.setVisibility(View.GONE);
                mivDelete.setBackgroundResource(R.drawable.tbui_docb_toolbar_bt_delete_off);
                RENMELIO.getInstance().getDocBrowseModuleKit().closePagesView();
                mItemDeleteViewVisible = false;
                //显示文档列表窗口视图，mDocViewManager
                RENMELIO.getInstance().getDocBrowseModuleKit().showDocumentsView(mflContent,
                            mBuilder.build(),
                            mDocViewManager);


            }
        });




        //8.删除模式控制
        mivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                _setDelState();
                RENMELIO.getInstance().getDocBrowseModuleKit().invalidView(mIsPageView);

            }
        });

        //9.点击关闭本界面，退出文档浏览模块
        findViewById(R.id.tb_doc_browser_toolbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //10.deleteButton初始化
         _initIvDelete();

        //监听主讲人切换，刷新删除按钮
		BroadcastModule.getBroadCastInstance(getApplicationContext()).registerLocalReceiver(
		mModifyPresenterReciver,
		new IntentFilter("ModifyPresenter"));
    }
	
	/**
	 * Registered in onCreate and unregistered in onDestroy. Each broadcast it gets runs the
	 * presenter check on the delete button again.
	 */
	class ModifyPresenterReciver implements BroadcastModule.IBroadcastModuleReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The intent's contents are not read; any ModifyPresenter broadcast triggers the
			// check.
			_dealWithIsPresenter();
		}
	}
	

    

    
    @Override
    protected void onDestroy() {
        // Both kit views are closed, whichever one is showing. The receiver is then dropped so no
        // broadcast reaches a destroyed activity.
        RENMELIO.getInstance().getDocBrowseModuleKit().closePagesView();
        RENMELIO.getInstance().getDocBrowseModuleKit().closeDocumentsView();
        BroadcastModule.getBroadCastInstance(getApplicationContext()).unregisterLocalReceiver(mModifyPresenterReciver);
        // Clears both the memory cache and the disk cache of the shared ImageLoader, so thumbnails
        // are loaded again the next time the browser opens.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        super.onDestroy();
    }
    


    @Override
    public ImageView getIvDelete() {
        return mivDelete;
    }

    @Override
    public TextView getCurrentPageTitle() {
        return mtvCurrentThumbnailPageTitle;
    }

	@Override
	public void finishActivity() {
		finish();
	}

	@Override
	public FrameLayout getDocView() {
		return mflContent;
	}

	@Override
	public FrameLayout getPageView() {
		return mPageContainer;
	}

	/**
	 * Lets the managers report which view is showing; this flag steers invalidView and the
	 * presenter check.
	 */
	@Override
	public void setIsPageView(boolean isPageView) {
		mIsPageView = isPageView;
	}

	@Override
	public void setItemDeleteViewIsVisible(boolean isVisible) {
		mItemDeleteViewVisible = isVisible;
	}

	@Override
	public boolean isItemDeleteViewVisible() {
		return mItemDeleteViewVisible;
	}

	/**
	 * Returns the flag cached by the last _initIvDelete or _dealWithIsPresenter call, not a fresh
	 * query.
	 */
	@Override
	public boolean isPresenter() {
		return mIsPresenter;
	}
	
	@Override
	public void setModuleType(int moduleType) {
		mModuleType = moduleType;
	}
	


    @Override
    public ImageView getIvDirectToDoc() {
        return mivDirectToDoc;
    }
    
    
	private void _setDelState() {
		
        // Toggle: off becomes on with the on icon, and on becomes off with the off icon.
        // Visibility is left unchanged.
        if (!mItemDeleteViewVisible) {
        	mItemDeleteViewVisible = true;//删除状态开启
             mivDelete.setBackgroundResource(R.drawable.tbui_docb_toolbar_bt_delete_on);
        } else {
        	mItemDeleteViewVisible = false;//删除状态关闭
            mivDelete.setBackgroundResource(R.drawable.tbui_docb_toolbar_bt_delete_off);

        }
	}

	/**
	 * 只有主讲人才能看到删除
	 */
	private void _initIvDelete()
	{

		// This first check uses the module of the current sync info rather than mModuleType. A
		// presenter sees the button only when that module is 2.
		mIsPresenter = RENMELIO.getInstance().getConfUserListModuleKit().isSelfPresenter();
		if(mIsPresenter)
		{
			if(mCurrentInfo.module == 2){
				mivDelete.setVisibility(View.VISIBLE);
			}else{
				mivDelete.setVisibility(View.GONE);
			}
		}
		else
		{
			mivDelete.setVisibility(View.GONE);
		}

	}
	

	private void _dealWithIsPresenter()
	{
		// Queries the kit again instead of using the cached flag, since the broadcast means the
		// presenter may have changed.
		mIsPresenter = RENMELIO.getInstance().getConfUserListModuleKit().isSelfPresenter();
		if(mIsPresenter)
		{
			if (mIsPageView) {
				if(mModuleType == 2)
				{
					mivDelete.setVisibility(View.VISIBLE);
				}
				else
				{
					mivDelete.setBackgroundResource(R.drawable.tbui_docb_toolbar_bt_delete_off);
					mivDelete.setVisibility(View.GONE);
				}
			}
			else
			{
				// In the document list a presenter always gets the delete button.
				mivDelete.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			//如果要删除的按钮处于开启状态，关闭，释放子资源
			mivDelete.setBackgroundResource(R.drawable.tbui_docb_toolbar_bt_delete_off);
			mivDelete.setVisibility(View.GONE);
			// If delete mode was on when rights were lost, it is cleared and the current view is
			// redrawn so the items leave delete state.
			if(mItemDeleteViewVisible)
			{
				mItemDeleteViewVisible = false;
				RENMELIO.getInstance().getDocBrowseModuleKit().invalidView(mIsPageView);
			}

		}
	}
	
}

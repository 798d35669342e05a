/*
 * Drives the annotation overlay. The constructor builds an AnnotateContainer, finds its panel and
 * content views and creates the color and more popups. showAnnotate then attaches the SDK
 * whiteboard view and fills the bar from the SDK toolbar kit, and destroyRes undoes that setup. A
 * kit listener sends item clicks to a popup or to the document browser, and it turns toolbar
 * status bits into panel visibility, open state and an enabled flag that also gates gestures.
 */
package com.dorraria.ant;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tb.confmodulelibs.R;
import com.dorraria.activity.ConfDataBrowserActivity;
import com.dorraria.ant.panel.BounceInterpolator;
import com.dorraria.ant.panel.EasingType;
import com.dorraria.ant.panel.Panel;
import com.dorraria.ant.panel.PanelContent;

import java.util.List;

import renmelio.sdk.RENMELIO;
import renmelio.sdk.interfacekit.ITBUIAntToolbarModuleKit;
import renmelio.sdk.listener.ITBUIAntToolbarModuleKitListener;

public class AnnotateController implements Panel.OnPanelListener, View.OnClickListener {

	//弹出型View 清屏 颜色
	private ToolBarsMoreWnd mpopCleanScreen = null;
	private ToolbarsConfColorWnd mpopWndColor = null;

	// 容器View
	private FrameLayout mAnnotateContainer = null;
	private Panel mAnnotatePanel = null; // 面板
	private PanelContent mPanelContent = null; // 面板内容
	private ViewGroup mAnnotateContent = null; // 标注内容区域
	private ViewGroup mItemsContent = null; // 提供动态添加Item的容器

	// from activity
	private Context mContext = null;

	/**
	 * Set only by the toolbar-status callback. While it is false, taps on the panel content are
	 * consumed and the more button is disabled.
	 */
	private boolean mbToolbarEnable = false; //toolbar是否可用
	private IAntMsgTips mIAntMsgTips = null; //消息提示

    private View mItemMore = null; //其他功能入口，如果toolbar不可用，该按钮也需要不可用

	public interface IAntMsgTips {
		void IAntMsgTips_show_msg_tips(int msgResID);
	}
	
	public AnnotateController(Context context) {
		super();
		mContext = context;
		mAnnotateContainer = new AnnotateContainer(mContext);
        mAnnotateContainer.setId(R.id.TB_ANNOTATE_VIEW_ID);
		mAnnotatePanel = (Panel) mAnnotateContainer.findViewById(R.id.annotate_panel);
		mAnnotatePanel.setInterpolator(new BounceInterpolator(EasingType.Type.OUT));
		mAnnotatePanel.setOnPanelListener(this); // 监听Pannel打开和关闭状态
		mPanelContent = (PanelContent) mAnnotateContainer.findViewById(R.id.panelContent);
		mAnnotateContent = (ViewGroup) mAnnotateContainer.findViewById(R.id.annotate_content);
        mItemsContent = (ViewGroup) mAnnotateContainer.findViewById(R.id.itemsContent);
        mItemMore = mAnnotateContainer.findViewById( R.id.annotate_bar_more );
        mItemMore.setOnClickListener( this );
		// popUpWindow
		setColorPopwnd(mContext);
		// Together with the color popup above, both popups exist before any toolbar item is
		// created, since initAntToolbar and createAntToolbarItems write into them.
		setCleanScreenWnd(mContext);
		
		//gesture manager: 屏蔽toolbar不可用时的所有手势
		mPanelContent.setGestureCallback(new PanelContent.GestureCallback() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent event, View object) {
				// With no tips listener set, a disabled toolbar still swallows the tap but shows
				// no message.
				if(!mbToolbarEnable && mIAntMsgTips != null)
					mIAntMsgTips.IAntMsgTips_show_msg_tips(R.string.toast_ant_toolbar_disable);

				return !mbToolbarEnable; //toolbar不可用时不传递给object
			}

			@Override
			public boolean onDoubleTap(MotionEvent event, View object) {
				if(!mbToolbarEnable && mIAntMsgTips != null)
					mIAntMsgTips.IAntMsgTips_show_msg_tips(R.string.toast_ant_toolbar_disable);

				return !mbToolbarEnable; //toolbar不可用时不传递给object
			}
		});
	}
	
	@Override
	public void onPanelClosed(Panel panel) {
		// Closing the panel also closes both popups, so none stays open without it.
		dismissPopWnd();
	}

	@Override
	public void onPanelOpened(Panel panel) {
	}

    @Override
    public void onClick( View v )
    {
        int id = v.getId();
        if( id == R.id.annotate_bar_more )
        {
            // Only one popup is open at a time: the color popup closes before the more popup
            // toggles.
            dismissColorPopwnd();
            showCleanWnd( v );
        }
    }

	public void setIAntMsgTips(IAntMsgTips tips)
	{
		mIAntMsgTips = tips;
	}
	
	/*********************************显示或者销毁**************************************/
	
	/**
	 * 显示标注
	 */
	public void showAnnotate()
    {
		// The whiteboard is attached first, then the toolbar is built and the panel shown.
		showWhiteboard();
		initAntToolbar();	
	}
	
	/**
	 * 销毁标注
	 */
	public void destroyRes()
	{
		// Reverse of showAnnotate: the popups close first, then the whiteboard view is detached
		// and the toolbar torn down.
		dismissPopWnd();
		removeWhiteboard();
		destroyAntToolbar();
	}
	
	/**
	 * 隐藏弹出框
	 */
	public void dismissPopWnd()
	{
		dismissCleanWnd();
		dismissColorPopwnd();
	}
	
	
	/**
	 * 获取标注容器
	 */
	public View getAnnotateContainer()
	{
		return mAnnotateContainer;
	}

	
	/*********************************白板的加载和销毁**************************************/

	private void showWhiteboard()
	{
		//增加白板操作，显示都需要将白板得view设置上去
		RENMELIO.getInstance().getWBUIModuleKit().setWhiteBoardViewParentView(mAnnotateContent);
	}
	
	private void removeWhiteboard()
	{
		//移除白板View来释放标注资源
		mAnnotateContent.removeAllViews();
	}
	
	/*********************************标注工具条**************************************/

	/**
	 * 初始化标注工具
	 */
	private void initAntToolbar() {

		ITBUIAntToolbarModuleKit toolbarKit = RENMELIO.getInstance().getAntToolbarModuleKit();
		toolbarKit.setAntToolbarModuleKitListener(new AntToolbarModuleKitListener()); // 监听工具栏动作和状态

		createAntToolbarItems();

		// The color popup gets the kit's stroke colors by index, matching _setColor: 1 red, 2 dark
		// blue, 3 black, 4 yellow, 5 dark green.
		mpopWndColor.setColorBlack(toolbarKit.getStrokeColor(3));
		mpopWndColor.setColorBlue(toolbarKit.getStrokeColor(2));
		mpopWndColor.setColorGreen(toolbarKit.getStrokeColor(5));
		mpopWndColor.setColorYellow(toolbarKit.getStrokeColor(4));
		mpopWndColor.setColorRed(toolbarKit.getStrokeColor(1));

        _showPanel();
	}
	
	private void destroyAntToolbar() {
        // initAntToolbar sets the listener again when the annotation shows next.
        RENMELIO.getInstance().getAntToolbarModuleKit().setAntToolbarModuleKitListener(null);
        destroyAntToolbarItems();

        _hidePanel();

	}

	private void createAntToolbarItems() {

		int types = 31;

		List<TextView> itemList = RENMELIO.getInstance().getAntToolbarModuleKit().createItems(types);

		TextView itemPen = null;
		TextView itemPenset = null;
		TextView itemRubber = null;
		TextView itemBrowseDoc = null;

		// Sorts the kit's items by id. Pen, pen settings, rubber and browse-doc get layout params
		// for the bar. Arrow and clear screen go into the more popup, and any other id is dropped.
		for(TextView item : itemList)
		{
			if(item.getId() == R.id.tb_item_id_pen)
			{
				this._setToolBarItemLayoutParams(item);
				itemPen = item;
			}
			else if(item.getId() == R.id.tb_item_id_penset)
			{
				this._setToolBarItemLayoutParams(item);
				itemPenset = item;
			}
			else if(item.getId() == R.id.tb_item_id_rubber)
			{
				this._setToolBarItemLayoutParams(item);
				itemRubber = item;
			}

			else if(item.getId() == R.id.tb_item_id_arrow)
			{
				mpopCleanScreen.addItemIndicate(item);
			}

			else if(item.getId() == R.id.tb_item_id_clear_screen)
			{
				mpopCleanScreen.addItemClearScreen(item);
			}
			else if(item.getId() == R.id.tb_item_id_browse_doc)
			{
				this._setToolBarItemLayoutParams(item);
				itemBrowseDoc = item;
			}

		}

		// !!注意添加顺序
		if (itemBrowseDoc != null) {
			mItemsContent.addView(itemBrowseDoc);
		}

		if (itemPen != null) {
			mItemsContent.addView(itemPen);
		}

		if (itemPenset != null)
			mItemsContent.addView(itemPenset); // 线宽和颜色配置键

		if (itemRubber != null) {
			mItemsContent.addView(itemRubber);
		}

		
	}
	
	private void destroyAntToolbarItems()
	{
		// Emptying both the bar and the popup lets a later createAntToolbarItems add the items
		// without duplicates.
		mItemsContent.removeAllViews();
		
		//清理弹出框中的动态数据
		mpopCleanScreen.clearRes();
	}
	
	private class AntToolbarModuleKitListener implements ITBUIAntToolbarModuleKitListener {

		/**
		 * Toolbar按钮点击事件
		 */
		@Override
		public void ITBUIAntToolbarModuleKitListener_ItemClick(View v) {

			int id = v.getId();

			// Pen, rubber, arrow, clear screen and browse-doc close both popups. The pen-settings
			// item instead closes the more popup and toggles the color popup at the clicked item.
			if(id == R.id.tb_item_id_pen)
			{
				dismissPopWnd();
			}
			else if(id == R.id.tb_item_id_penset)
			{
				dismissCleanWnd();
				showColorPopwnd(v);
			}
			else if(id == R.id.tb_item_id_rubber)
			{
				dismissPopWnd();
			}

			else if(id == R.id.tb_item_id_arrow)
			{
				dismissPopWnd();
			}

			else if(id == R.id.tb_item_id_clear_screen)
			{
				dismissPopWnd();
			}
			else if(id == R.id.tb_item_id_browse_doc)
			{
				dismissPopWnd();
				// Opens the document browser from the context given to the constructor.
				Intent intent = new Intent(mContext, ConfDataBrowserActivity.class);
				mContext.startActivity(intent);
			}


			
		}
		

		/**
		 * Toolbar状态
		 */
		@Override
		public void ITBUIAntToolbarModuleKitListener_ToolbarStatus(int toolbarStatus) {

			// Any status change closes both popups first.
			dismissPopWnd();

			// Worked cases: status 5 shows the panel, opens it if closed and enables the toolbar,
			// while status 1 shows it closed and disabled. Status 4 first hides the panel, so the
			// open/close step is skipped, yet it still enables the toolbar. Status 0 hides the
			// panel and disables the toolbar.
			if( (toolbarStatus & 1) != 0 ) {
				_showPanel();
			}
			else {
				_hidePanel();
			}


			//处于拉伸状态
			if( (toolbarStatus & 4) != 0 ) {
				
				// Open state changes only on a visible panel, and the second argument to setOpen
				// is false in both directions.
				if(mAnnotatePanel.getVisibility() == View.VISIBLE)
				{
					if(!mAnnotatePanel.isOpen())
					{
						mAnnotatePanel.setOpen(true, false);

					}
				}
			}
			else {

				if(mAnnotatePanel.getVisibility() == View.VISIBLE)
				{
					if(mAnnotatePanel.isOpen())
					{
						mAnnotatePanel.setOpen(false, false);
					}
				}
			}

			//Toolbar其他功能
			//处于可用状态
			if( (toolbarStatus & 4) != 0 )
			{
				// The enabled flag reads the same bit value 4 as the stretched state above, so an
				// opened panel and an enabled toolbar go together.
				mbToolbarEnable = true; //toolbar可用
                mItemMore.setEnabled( true );
			}
			else
			{
				mbToolbarEnable = false; //toolbar不可用
                mItemMore.setEnabled( false );
			}
		}

	}

	/*********************************弹出窗口********************************/
	
	//弹出窗口
	private void setColorPopwnd(Context context)
	{
		mpopWndColor = new ToolbarsConfColorWnd(context, 0);
		// Each pick applies its color or line width and closes the popup, so one tap makes one
		// change.
		mpopWndColor.setOnActionItemClickListener(new ToolbarsConfColorWnd.OnActionItemClickListener() {
            @Override
            public void onItemClick( ToolbarsConfColorWnd source, View view) {
                _setColor( view );
                dismissColorPopwnd(); // 关闭
            }
        });
	}
	
	private void setCleanScreenWnd(Context context)
	{
		mpopCleanScreen = new ToolBarsMoreWnd(context, 0);
	}
	
	//显示窗口
	private void showColorPopwnd(View v)
	{
		// Toggle: a second tap on pen settings closes the popup it opened.
		if(mpopWndColor.isShow())
		{
			mpopWndColor.dismiss();
		}
		else
		{
			mpopWndColor.showWnd(v);
		}
	}
	
	//释放窗口
	private void dismissColorPopwnd()
	{
		// The null checks here and in dismissCleanWnd let dismissPopWnd run even before the
		// constructor has created the popups.
		if(mpopWndColor != null && mpopWndColor.isShow())
		{
			mpopWndColor.dismiss();
		}
	}
	
	//显示窗口
	private void showCleanWnd(View v)
	{
		if(mpopCleanScreen.isShow())
		{
			mpopCleanScreen.dismiss();
		}
		else
		{
			mpopCleanScreen.showWnd(v);
		}
	}
	
	//释放窗口
	private void dismissCleanWnd()
	{
		if(mpopCleanScreen != null && mpopCleanScreen.isShow())
		{
			mpopCleanScreen.dismiss();
		}
	}
	
	/*********************************附加功能点**************************************/
	
    private void _setColor(View view)
    {
    	ITBUIAntToolbarModuleKit antKit= RENMELIO.getInstance().getAntToolbarModuleKit();
    	
        // Maps each popup view id to a kit setting: five color ids to stroke colors 1 to 5, and
        // two line-style ids to stroke widths 1 and 2. Any other id changes nothing.
        if (view.getId() == R.id.toolbar_view_color_red) {

            antKit.setStrokeColor(1);

        } else if (view.getId() == R.id.toolbar_view_color_blue_dark) {

            antKit.setStrokeColor(2);

        } else if (view.getId() == R.id.toolbar_view_color_black) {

            antKit.setStrokeColor(3);

        }else if (view.getId() == R.id.toolbar_view_color_yellow) {

            antKit.setStrokeColor(4);

        }else if (view.getId() == R.id.toolbar_view_color_green_dark) {

            antKit.setStrokeColor(5);

        }else if (view.getId() == R.id.toolbar_ll_line_style_one) {

        	antKit.setStrokeWidth(1);
        }
        else if (view.getId() == R.id.toolbar_ll_line_style_two)
        {

        	antKit.setStrokeWidth(2);

        }
    }
	
    private void _setToolBarItemLayoutParams(TextView item)
    {
    	   // Weight 1.0 with a wrap-content width lets the bar items split spare width evenly when
    	   // their parent is a LinearLayout. Both side margins come from a dimension resource.
    	   LinearLayout.LayoutParams itemLayoutParams = new  LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1.0F);
		   int padding = (int)mContext.getResources().getDimension(R.dimen.tb_conf_main_activity_panel_inner_padding);
    	   itemLayoutParams.setMargins(padding, 0, padding, 0);
    	   item.setLayoutParams(itemLayoutParams);
    }

	private void _hidePanel()
	{
		// INVISIBLE rather than GONE keeps the panel's layout space, and the visibility guards
		// make repeated hide or show calls no-ops.
		if (mAnnotatePanel.getVisibility() == View.VISIBLE) {
			mAnnotatePanel.setVisibility( View.INVISIBLE );
		}
	}

	private void _showPanel()
	{
		if (mAnnotatePanel.getVisibility() != View.VISIBLE) {
			mAnnotatePanel.setVisibility( View.VISIBLE );

		}
	}
	
}

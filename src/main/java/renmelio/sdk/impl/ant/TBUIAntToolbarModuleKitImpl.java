/*
 * Builds the annotation toolbar's TextView items from a bit mask and turns their clicks into
 * actions on the annotation kit, then passes each click on to the listener. Stroke colours are
 * picked by a 1-based index into three parallel tables of colour, pen icon and style icon, so the
 * colour and both icons always change together. The toolbar status is stored and sent to the
 * listener again whenever a listener is set, so one set late still learns it.
 */
package renmelio.sdk.impl.ant;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tb.confmodulelibs.R;

import java.util.ArrayList;
import java.util.List;

import renmelio.sdk.impl.TBUIAntModuleKitImpl;
import renmelio.sdk.interfacekit.ITBUIAntToolbarModuleKit;
import renmelio.sdk.listener.ITBUIAntToolbarModuleKitListener;

/*
 * 标注工具条模块接口真正实现,属于内部类,外部禁止访问.
 * 通过接口类进行调用.
 * Item bits of createItems: 1 pen and its settings, 2 rubber, 4 arrow, 8 clear screen, 16 browse
 * documents. Status bits: 1 shown, 4 opened and enabled.
 */
public final class TBUIAntToolbarModuleKitImpl implements ITBUIAntToolbarModuleKit, View.OnClickListener {

	/**
	 * The three tables line up by position; index i uses element i-1, for example
	 * setStrokeColor(2) gives Color.BLUE with the blue pen and style icons. Valid indexes are 1 to
	 * 5, and anything else throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] STROKE_COLORS = {Color.RED, Color.BLUE, Color.BLACK, Color.YELLOW, Color.GREEN};
	private static final int[] PEN_ICONS = {R.drawable.tb_ant_panel_sl_pen_red, R.drawable.tb_ant_panel_sl_pen_blue,
			R.drawable.tb_ant_panel_sl_pen_black, R.drawable.tb_ant_panel_sl_pen_yellow, R.drawable.tb_ant_panel_sl_pen_green};
	private static final int[] STYLE_ICONS = {R.drawable.tb_ant_panel_sl_style_red, R.drawable.tb_ant_panel_sl_style_blue,
			R.drawable.tb_ant_panel_sl_style_black, R.drawable.tb_ant_panel_sl_style_yellow, R.drawable.tb_ant_panel_sl_style_green};

	private final Context mContext;
	private final TBUIAntModuleKitImpl mAntModuleKit;
	private ITBUIAntToolbarModuleKitListener mListener = null;
	private TextView mItemPen = null;
	private TextView mItemPenset = null;
	/**
	 * Starts at 1, so the pen begins red.
	 */
	private int mnStrokeColorIndex = 1;
	/**
	 * 1 | 4 = 5: shown, and opened and enabled.
	 */
	private int mnToolbarStatus = 1 | 4;

	public TBUIAntToolbarModuleKitImpl(Context context, TBUIAntModuleKitImpl antModuleKit) {
		mContext = context;
		mAntModuleKit = antModuleKit;
	}

	@Override
	public void setAntToolbarModuleKitListener(ITBUIAntToolbarModuleKitListener listener) {
		mListener = listener;
		// Sends the stored status to the new listener.
		setToolbarStatus(mnToolbarStatus);
	}

	@Override
	public List<TextView> createItems(int typesMask) {
		List<TextView> items = new ArrayList<TextView>();
		if ((typesMask & 1) != 0) {
			// The icons follow the stored index, so items created after a colour change match it.
			mItemPen = _item(R.id.tb_item_id_pen, PEN_ICONS[mnStrokeColorIndex - 1], "画笔");
			mItemPenset = _item(R.id.tb_item_id_penset, STYLE_ICONS[mnStrokeColorIndex - 1], "颜色");
			items.add(mItemPen);
			items.add(mItemPenset);
		}
		if ((typesMask & 2) != 0) {
			items.add(_item(R.id.tb_item_id_rubber, R.drawable.tb_ant_panel_sl_eraser, "橡皮"));
		}
		if ((typesMask & 4) != 0) {
			// The arrow and clear-screen labels come from string resources.
			items.add(_item(R.id.tb_item_id_arrow, R.drawable.tb_ant_panel_sl_arrow, mContext.getString(R.string.tb_ant_indicate)));
		}
		if ((typesMask & 8) != 0) {
			items.add(_item(R.id.tb_item_id_clear_screen, R.drawable.tb_ant_panel_sl_clear_screen, mContext.getString(R.string.tb_ant_clear_screen)));
		}
		if ((typesMask & 16) != 0) {
			items.add(_item(R.id.tb_item_id_browse_doc, R.drawable.tb_ant_panel_sl_browse_docs, "文档"));
		}
		return items;
	}

	private TextView _item(int id, int iconResId, String label) {
		TextView item = new TextView(mContext);
		item.setId(id);
		item.setGravity(Gravity.CENTER);
		// Sets the icon above the text.
		item.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
		item.setText(label);
		item.setOnClickListener(this);
		return item;
	}

	@Override
	public int getStrokeColor(int index) {
		// Uses the same 1-based index as setStrokeColor.
		return STROKE_COLORS[index - 1];
	}

	@Override
	public void setStrokeColor(int index) {
		// The index is stored for later createItems calls, and the annotation kit gets the colour
		// value itself.
		mnStrokeColorIndex = index;
		mAntModuleKit.setStrokeColor(STROKE_COLORS[index - 1]);
		// The colour item is always created together with the pen item, so one check covers both.
		if (mItemPen != null) {
			mItemPen.setCompoundDrawablesWithIntrinsicBounds(0, PEN_ICONS[index - 1], 0, 0);
			mItemPenset.setCompoundDrawablesWithIntrinsicBounds(0, STYLE_ICONS[index - 1], 0, 0);
		}
	}

	@Override
	public void setStrokeWidth(int width) {
		mAntModuleKit.setStrokeWidth(width);
	}

	/**
	 * The item chooses the annotation's tool, then the listener hears of the click.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The colour and browse-documents items only reach the listener; clear screen clears the
		// page and leaves the tool as it is.
		if (id == R.id.tb_item_id_pen) {
			mAntModuleKit.setTool(TBUIAntModuleKitImpl.TOOL_PEN);
		} else if (id == R.id.tb_item_id_rubber) {
			mAntModuleKit.setTool(TBUIAntModuleKitImpl.TOOL_RUBBER);
		} else if (id == R.id.tb_item_id_arrow) {
			mAntModuleKit.setTool(TBUIAntModuleKitImpl.TOOL_ARROW);
		} else if (id == R.id.tb_item_id_clear_screen) {
			mAntModuleKit.clearPage();
		}
		if (mListener != null) {
			mListener.ITBUIAntToolbarModuleKitListener_ItemClick(v);
		}
	}

	public void setToolbarStatus(int toolbarStatus) {
		// Stored even with no listener, so setAntToolbarModuleKitListener can send it later.
		mnToolbarStatus = toolbarStatus;
		if (mListener != null) {
			mListener.ITBUIAntToolbarModuleKitListener_ToolbarStatus(toolbarStatus);
		}
	}
}

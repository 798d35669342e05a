/*
 * Builds the conference toolbar's menu items from a bit mask and handles their clicks. The
 * microphone and hand-up items act directly on the audio kit, so they work even with no listener
 * set; the video, document, picture and whiteboard items are passed on to the toolbar listener.
 * The conference kit calls updateAudioItems on user updates, and
 * TBAntDocChange_OnAntDocOrPageCountChange sets whether the document item is enabled, so the items
 * those two methods touch are kept in fields. Calling createItems again replaces those kept items.
 */
package renmelio.sdk.impl;

import android.content.Context;
import android.view.View;

import com.tb.conf.api.TBConfMgr;
import com.tb.confmodulelibs.R;

import java.util.ArrayList;
import java.util.List;

import renmelio.core.confcontrol.TBMenuItem;
import renmelio.sdk.interfacekit.ITBAudioModuleKit;
import renmelio.sdk.interfacekit.ITBUIConfToolbarModuleKit;
import renmelio.sdk.listener.ITBUIConfToolbarListenr;

/**
 * The conference toolbar. Item bits of createItems: 1 microphone, 2 camera, 4 document browser,
 * 8 share a picture, 16 new whiteboard, 32 hand up (asks the host for the microphone).
 */
public final class TBUIConfToolbarModuleKitImpl implements ITBUIConfToolbarModuleKit, View.OnClickListener
{
    private final Context mContext;
    private final TBConfMgr mTbConfMgr;
    /**
     * May be null; the microphone and hand-up items are then never created, so no click or refresh
     * reaches it.
     */
    private final ITBAudioModuleKit mAudioModuleKit;
    private ITBUIConfToolbarListenr mListener = null;
    /**
     * Each of these stays null until createItems makes the item, and the refresh methods skip it
     * while it is null.
     */
    private TBMenuItem mItemBrowseDoc = null;
    private TBMenuItem mItemAudio = null;
    private TBMenuItem mItemHandup = null;

    public TBUIConfToolbarModuleKitImpl(Context context, TBConfMgr tbConfMgr, ITBAudioModuleKit audioModuleKit)
    {
        mContext = context;
        mTbConfMgr = tbConfMgr;
        mAudioModuleKit = audioModuleKit;
    }

    @Override
    public List<TBMenuItem> createItems(int typesMask)
    {
        List<TBMenuItem> items = new ArrayList<TBMenuItem>();
        // For example mask 1 | 4 = 5 with an audio kit gives the microphone and document items, in
        // that order.
        if ((typesMask & 1) != 0 && mAudioModuleKit != null)
        {
            mItemAudio = _item(items, R.id.tb_conf_toolbar_id_audio, R.drawable.tb_conf_toolbar_sl_audio, "麦克风");
        }
        if ((typesMask & 2) != 0)
        {
            _item(items, R.id.tb_conf_toolbar_id_video, R.drawable.tb_conf_toolbar_sl_video, "视频");
        }
        if ((typesMask & 4) != 0)
        {
            mItemBrowseDoc = _item(items, R.id.tb_conf_toolbar_id_browsedoc, R.drawable.tb_conf_toolbar_sl_browse_doc, "文档");
            // The new document item gets its enabled state from the current document count right
            // away.
            TBAntDocChange_OnAntDocOrPageCountChange();
        }
        if ((typesMask & 8) != 0)
        {
            _item(items, R.id.tb_conf_toolbar_id_sharepic, R.drawable.tb_conf_toolbar_sl_share_pic, "图片");
        }
        if ((typesMask & 16) != 0)
        {
            _item(items, R.id.tb_conf_toolbar_id_newwb, R.drawable.tb_conf_toolbar_sl_new_wb, "白板");
        }
        if ((typesMask & 32) != 0 && mAudioModuleKit != null)
        {
            mItemHandup = _item(items, R.id.tb_conf_toolbar_id_handup, R.drawable.tb_conf_toolbar_sl_handup, "举手");
        }
        // Selects the microphone items at once to match the current mute state.
        updateAudioItems();
        return items;
    }

    private TBMenuItem _item(List<TBMenuItem> items, int id, int iconResId, String label)
    {
        // Every item clicks back into this object, and it is returned so that the caller can keep
        // it.
        TBMenuItem item = new TBMenuItem(mContext, id, iconResId, label);
        item.setOnClickListener(this);
        items.add(item);
        return item;
    }

    @Override
    public void setConfUIToolbarListener(ITBUIConfToolbarListenr listener)
    {
        mListener = listener;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.tb_conf_toolbar_id_audio)
        {
            // The microphone flips the current mute state: muted becomes unmuted and the reverse.
            boolean bMute = !mAudioModuleKit.audioInputDeviceMute();
            mAudioModuleKit.audioInputDeviceMute(bMute);
            return;
        }
        if (id == R.id.tb_conf_toolbar_id_handup)
        {
            // Hand up only asks for the microphone to be unmuted; the items show the result when
            // updateAudioItems next reads the audio kit.
            mAudioModuleKit.audioInputDeviceMute(false);
            return;
        }
        // The remaining items need the listener, and clicks on them are dropped when none is set.
        if (mListener == null)
        {
            return;
        }
        if (id == R.id.tb_conf_toolbar_id_video)
        {
            mListener.TBUIConfToolbarDelegate_showLocalVideoControl(v);
        }
        else if (id == R.id.tb_conf_toolbar_id_browsedoc)
        {
            mListener.TBUIConfToolbarDelegate_showDocBrowser();
        }
        else if (id == R.id.tb_conf_toolbar_id_sharepic)
        {
            mListener.TBUIConfToolbarDelegate_sharePic();
        }
        else if (id == R.id.tb_conf_toolbar_id_newwb)
        {
            mListener.TBUIConfToolbarDelegate_newWB();
        }
    }

    /**
     * The microphone and hand-up items are selected while the microphone is really on, as the
     * audio kit tells; a request alone, or one the host refuses, leaves them unselected.
     */
    public void updateAudioItems()
    {
        // Both kept items are handled the same way, and any not created is skipped.
        for (TBMenuItem item : new TBMenuItem[] {mItemAudio, mItemHandup})
        {
            if (item != null)
            {
                item.setSelected(!mAudioModuleKit.audioInputDeviceMute());
            }
        }
    }

    /** The document browser is offered while there is something to browse. */
    public boolean TBAntDocChange_OnAntDocOrPageCountChange()
    {
        if (mItemBrowseDoc != null)
        {
            // For example a count of 0 disables the item and 1 or more enables it; the method
            // returns true in both cases.
            mItemBrowseDoc.setEnabled(mTbConfMgr.AntGetDocCount() > 0);
        }
        return true;
    }
}

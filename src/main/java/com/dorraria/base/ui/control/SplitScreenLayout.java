/*
 * Sizes and places the first two child views according to a split-screen mode code, and toggles
 * between normal modes and their zoomed counterparts. onMeasure caches the first two children and
 * measures them per mode, as a side-by-side split, one child filling the container, or a collapsed
 * child; onLayout positions them with the same mode switch. zoomVideo and zoomConfData swap the
 * mode for its partner and record the active zoom in mbZoomed and the bits of mnZoomState; all
 * five of zoomConfData's zoomed modes give child 2 the whole area, four of zoomVideo's five give
 * it to child 1. setSplitScreenMode installs a new mode and reapplies an active zoom only when the
 * ConfSplitScreenEvent reports matching data.
 */
package com.dorraria.base.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorraria.api.ConfSplitScreenEvent;

import renmelio.core.confcontrol.confcotrlmacro.ITBConfMarcs;
import tb.base.utils.TBVideoSize;

public class SplitScreenLayout extends ViewGroup {

    public static final int video_frame  = 1;
    public static final int content_frame = 2;

    public interface ISplitScreenListener{
        void onSingleTapConfirmed();
        void onDoubleTap();
        void onFlingLeft();
        void onFlingRight();
    }

    /**
     * Zoom bits: zoomVideo sets or clears bit value 1 and zoomConfData bit value 2, each from
     * mbZoomed after its mode switch; setSplitScreenMode resets it to 0.
     */
    private int mnZoomState = 0;
    /**
     * True while either kind of zoom is active; both zoom methods write it, and
     * clearFullScreenState clears it without touching the mode.
     */
    private boolean mbZoomed = false;
    private ISplitScreenListener mlistenerLocalVideo;
    private ISplitScreenListener mlistenerRemoteVideo;
    /**
     * Rebuilt on every measure pass; only their widths are read, to size the left child in split
     * modes.
     */
    private TBVideoSize.Size threeSplitScreen, twoSplitScreen;
    private int containerWidthSize;
    private int containerHeightSize;
    /**
     * Starts at -1 until setSplitScreenMode stores a mode code.
     */
    private int mSplitScreenMode = -1;

    /**
     * Cached on the first measure that finds a child and never refreshed, so children added or
     * reordered later do not change which views are sized and placed.
     */
    private View mviewChild1;
    private View mviewChild2;
    /**
     * Read by setSplitScreenMode only while a zoom is active, so it must be set before a mode
     * change arrives in that state.
     */
    private ConfSplitScreenEvent mconfSplitScreenEvent;

    public SplitScreenLayout(Context context) {
        this(context, null);
    }

    public SplitScreenLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SplitScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mviewChild1 == null && getChildAt(0)!=null) {
            mviewChild1 = getChildAt(0);
            mviewChild2 = getChildAt(1);
        }

        containerWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        containerHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both boxes go to TBVideoSize.calculateSizeOfContainerSize: for a 1920x1080 container,
        // twoSplitScreen is computed from a 960x1080 box and threeSplitScreen from a 1920x540 box.
        twoSplitScreen = TBVideoSize.calculateSizeOfContainerSize(containerWidthSize / 2, containerHeightSize);
        threeSplitScreen = TBVideoSize.calculateSizeOfContainerSize(containerWidthSize, containerHeightSize / 2);
        // 按分屏模式测量两个子视图，隐藏的子视图测量为1x1
        switch (mSplitScreenMode){
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL:
                // Child 1 gets threeSplitScreen.width and child 2 the rest, e.g. 1080 - 640 = 440,
                // both at the container's height. OR-ing a size with EXACTLY builds the same spec
                // as makeMeasureSpec while the size fits below the mode bits.
                mviewChild1.measure(threeSplitScreen.width | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                mviewChild2.measure((containerWidthSize - threeSplitScreen.width) | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                break;
            // Content-only modes, including every mode zoomConfData switches into: child 2 takes
            // the full container.
            case ITBConfMarcs.TB_SPLIT_SCREEN_CONF_INFO:
            case ITBConfMarcs.TB_SPLIT_SCREEN_ONE_SHARE_DATA:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_HIDE_LOCAL_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO_HIDE_LOCAL:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL_OPEN_CAMERA_CONF_DATA_ZOOM_IN:
                mviewChild1.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                mviewChild2.measure(containerWidthSize | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                break;
            // Both picture-in-picture codes size child 1 to the container here, but onLayout
            // places the corner variant centred horizontally.
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN_AND_LOACAL_VIDEO_SHOW_IN_BOTTOM_RIGHT_CORNER:
                mviewChild1.measure(containerWidthSize | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                mviewChild2.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO:
                mviewChild1.measure(containerWidthSize | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                mviewChild2.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_ONE_REMOTE_VIDEO:
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN_AND_HIDE_LOCAL:
                mviewChild1.measure(containerWidthSize | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                mviewChild2.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL_OPEN_CAMERA:
                mviewChild1.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                mviewChild2.measure(containerWidthSize | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                break;
            // Split on the twoSplitScreen width: if it comes back as 800 in a 1920-wide container,
            // child 1 gets 800 and child 2 the remaining 1120.
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_OPEN_CAMERA:
                mviewChild1.measure(twoSplitScreen.width | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                mviewChild2.measure((containerWidthSize - twoSplitScreen.width) | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO_HIDE_LOCAL_OPEN_CAMERA:
                mviewChild1.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                mviewChild2.measure(containerWidthSize | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN_AND_HIDE_LOCAL_OPEN_CAMERA:
                mviewChild1.measure(containerWidthSize | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                mviewChild2.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                break;
            // Same split as above; onLayout centres child 1 vertically and aligns child 2 to the
            // right edge.
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_CONFDATA_AND_SIS_VIDEO:
                mviewChild1.measure(twoSplitScreen.width | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                mviewChild2.measure((containerWidthSize - twoSplitScreen.width) | MeasureSpec.EXACTLY,containerHeightSize| MeasureSpec.EXACTLY);
                break;
            // Uses this layout's own measured size, which is set only by setMeasuredDimension at
            // the end of this method, so the value comes from the previous measure pass.
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO:
                mviewChild1.measure(getMeasuredWidth() | MeasureSpec.EXACTLY, getMeasuredHeight() | MeasureSpec.EXACTLY);
                mviewChild2.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_DATA_AND_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO:
                mviewChild1.measure(twoSplitScreen.width | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                mviewChild2.measure((containerWidthSize - twoSplitScreen.width) | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA_REMOTE_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_REMOTE_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_OPEN_CAMERA_REMOTE_ZOOM_IN:
                mviewChild1.measure(containerWidthSize | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                mviewChild2.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                break;
            // Sized from the previous pass's measured size, like the centre-video mode.
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_LOCAL_ZOOM_IN:
                mviewChild1.measure(getMeasuredWidth() | MeasureSpec.EXACTLY, getMeasuredHeight() | MeasureSpec.EXACTLY);
                mviewChild2.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_VIDEO_ZOOM_IN:
                mviewChild1.measure(getMeasuredWidth() | MeasureSpec.EXACTLY, getMeasuredHeight() | MeasureSpec.EXACTLY);
                mviewChild2.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                break;
            // Both children are measured 1x1 and onLayout gives both an empty rect, so neither
            // child gets any area in this zoomed mode.
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_DATA_AND_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO_LOCAL_ZOOM_IN:
                mviewChild1.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                mviewChild2.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_REMOTE_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN_ZOOM_IN:
                mviewChild1.measure(containerWidthSize | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                mviewChild2.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                break;
            // The second child is measured 0x0 here rather than 1x1.
            case ITBConfMarcs.TB_SPLIT_SCREEN_VERTICAL_TWO_SCREEN:
                mviewChild1.measure(containerWidthSize | MeasureSpec.EXACTLY, containerHeightSize | MeasureSpec.EXACTLY);
                mviewChild2.measure(0 | MeasureSpec.EXACTLY, 0 | MeasureSpec.EXACTLY);
                break;
            // Both children are measured 1x1, yet onLayout gives child 1 the full bounds of this
            // layout, so its rect is larger than its measured size.
            case ITBConfMarcs.TB_SPLIT_SCREEN_VERTICAL_ONE_SCREEN:
                mviewChild1.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                mviewChild2.measure(1 | MeasureSpec.EXACTLY, 1 | MeasureSpec.EXACTLY);
                break;
            // A mode with no case measures neither child, leaving their earlier measurements in
            // place.
            default:
                break;
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Positions the children from their measured sizes using the same mode switch; a collapsed
     * child is laid out at (0,0,0,0), giving it zero area whatever it was measured at.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width1 = mviewChild1.getMeasuredWidth();
        int height1 = mviewChild1.getMeasuredHeight();
        int width2 = mviewChild2.getMeasuredWidth();
        int height2 = mviewChild2.getMeasuredHeight();

        switch (mSplitScreenMode){
            // Side by side: with width1 800 in a 1920-wide layout, child 1 spans 0 to 800 at full
            // height and child 2 spans 800 to 1920 at its measured height.
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL:
                mviewChild1.layout(0, 0, width1, getMeasuredHeight());
                mviewChild2.layout(width1, 0, getMeasuredWidth(), height2);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_CONF_INFO:
            case ITBConfMarcs.TB_SPLIT_SCREEN_ONE_SHARE_DATA:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_HIDE_LOCAL_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO_HIDE_LOCAL:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL_OPEN_CAMERA_CONF_DATA_ZOOM_IN:
                mviewChild1.layout(0, 0, 0, 0);
                mviewChild2.layout(0, 0, width2, height2);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN:
                mviewChild1.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                mviewChild2.layout(0, 0, 0, 0);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO:
                mviewChild1.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                mviewChild2.layout(0, 0, 0, 0);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_ONE_REMOTE_VIDEO:
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN_AND_HIDE_LOCAL:
                mviewChild1.layout(0,0, getMeasuredWidth(), getMeasuredHeight());
                mviewChild2.layout(0, 0, 0, 0);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL_OPEN_CAMERA:
                mviewChild1.layout(0, 0, 0, 0);
                mviewChild2.layout(0, 0, width2, height2);
                break;
            // Child 1 is centred vertically: with a 1080-high layout and height1 600 its top is
            // (1080 - 600) / 2 = 240 and its bottom 840; the offset is 0 whenever child 1 keeps
            // the container height it was measured with.
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_OPEN_CAMERA:
                mviewChild1.layout(0, (getMeasuredHeight() - height1) / 2, width1, (getMeasuredHeight() - height1) / 2 + height1);
                mviewChild2.layout(width1, 0, getMeasuredWidth(), height2);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO_HIDE_LOCAL_OPEN_CAMERA:
                mviewChild1.layout(0, 0, 0, 0);
                mviewChild2.layout(0, 0, width2, height2);
                break;
            // Horizontal centring: with a 1920-wide layout and width1 1280, child 1 spans (1920 -
            // 1280) / 2 = 320 to 1600.
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN_AND_HIDE_LOCAL_OPEN_CAMERA:
                //　居中显示
                mviewChild1.layout((getMeasuredWidth() - width1) / 2, 0, (getMeasuredWidth() - width1) / 2 + width1, height1);
                mviewChild2.layout(0, 0, 0, 0);
                break;
            // Child 2 is right-aligned: with width2 1120 in a 1920-wide layout it spans 800 to
            // 1920 at full height, while child 1 is centred vertically at the left.
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_CONFDATA_AND_SIS_VIDEO:
                mviewChild1.layout(0, (getMeasuredHeight() - height1) / 2, width1, (getMeasuredHeight() - height1) / 2 + height1);
                mviewChild2.layout(getMeasuredWidth()-width2, 0, getMeasuredWidth(), getMeasuredHeight());
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO:
                mviewChild1.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                mviewChild2.layout(0, 0, 0, 0);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN_AND_LOACAL_VIDEO_SHOW_IN_BOTTOM_RIGHT_CORNER:
                //　居中显示
                mviewChild1.layout((getMeasuredWidth() - width1) / 2, 0, (getMeasuredWidth() - width1) / 2 + width1, height1);
                mviewChild2.layout(0, 0, 0, 0);
                break;
            // Child 1 sits at the top left at its measured size, and child 2 is right-aligned at
            // full height.
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_DATA_AND_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO:
                mviewChild1.layout(0, 0, width1, height1);
                mviewChild2.layout(getMeasuredWidth()-width2, 0, getMeasuredWidth(), getMeasuredHeight());
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA_REMOTE_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_REMOTE_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_OPEN_CAMERA_REMOTE_ZOOM_IN:
                mviewChild1.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                mviewChild2.layout(0, 0, 0, 0);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_LOCAL_ZOOM_IN:
                mviewChild1.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                mviewChild2.layout(0, 0, 0, 0);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_VIDEO_ZOOM_IN:
                mviewChild1.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                mviewChild2.layout(0, 0, 0, 0);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_DATA_AND_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO_LOCAL_ZOOM_IN:
                mviewChild1.layout(0, 0, 0, 0);
                mviewChild2.layout(0, 0, 0, 0);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_REMOTE_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN_ZOOM_IN:
                mviewChild1.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                mviewChild2.layout(0, 0, 0, 0);
                break;
            // Both vertical codes give child 1 the full rect and collapse child 2.
            case ITBConfMarcs.TB_SPLIT_SCREEN_VERTICAL_TWO_SCREEN:
                mviewChild1.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                mviewChild2.layout(0, 0, 0, 0);
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_VERTICAL_ONE_SCREEN:
                mviewChild1.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
                mviewChild2.layout(0, 0, 0, 0);
                break;
            // A mode with no case places neither child, so they keep their previous positions.
            default:
                break;
        }
    }

    /**
     * Toggles the video zoom by swapping the mode for its partner: five base modes map to zoomed
     * modes and each maps back, so two calls restore the start. Example: THREE becomes
     * THREE_VIDEO_ZOOM_IN with mbZoomed true and mnZoomState 0 | 1 = 1; the next call gives back
     * THREE, false and 1 & ~1 = 0. Passing false skips requestLayout so a caller can request it
     * once itself.
     */
    public void zoomVideo(boolean bRequestLayout) {
        switch (mSplitScreenMode){
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE:
                mbZoomed = true;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_THREE_VIDEO_ZOOM_IN;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN:
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN_ZOOM_IN;
                mbZoomed = true;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA:
                mbZoomed = true;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_LOCAL_ZOOM_IN;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA:
                mbZoomed = true;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA_REMOTE_ZOOM_IN;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_DATA_AND_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO:
                mbZoomed = true;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_TWO_DATA_AND_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO_LOCAL_ZOOM_IN;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA_REMOTE_ZOOM_IN:
                mbZoomed = false;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_LOCAL_ZOOM_IN:
                mbZoomed = false;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_VIDEO_ZOOM_IN:
                mbZoomed = false;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_THREE;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_DATA_AND_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO_LOCAL_ZOOM_IN:
                mbZoomed = false;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_TWO_DATA_AND_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN_ZOOM_IN:
                mbZoomed = false;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_IN_SCREEN;
                break;
            // Any other mode leaves both the mode and mbZoomed unchanged, so bit 1 below copies
            // whatever the last call, possibly zoomConfData, left in mbZoomed.
            default:
                break;
        }

        // Only bit 1 is touched; bit 2 from zoomConfData is kept.
        if (mbZoomed)
            this.mnZoomState |= 1;
        else
            this.mnZoomState &= ~1;

        if (bRequestLayout)
            requestLayout();
    }


    /**
     * Same toggle for conference data over its own five pairs, tracked in bit value 2; besides the
     * four side-by-side modes it maps the open-camera three-way mode to its data zoom. Example:
     * TWO_REMOTE_VIDEO_AND_DATA becomes TWO_REMOTE_VIDEO_CONF_DATA_ZOOM_IN with mnZoomState 0 | 2
     * = 2.
     */
    public void zoomConfData(boolean bRequestLayout) {
        switch (mSplitScreenMode){
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE:
                mbZoomed = true;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_THREE_CONF_DATA_ZOOM_IN;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA:
                mbZoomed = true;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_CONF_DATA_ZOOM_IN;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA:
                mbZoomed = true;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_CONF_DATA_ZOOM_IN;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL:
                mbZoomed = true;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_THREE_HIDE_LOCAL_CONF_DATA_ZOOM_IN;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_CONF_DATA_ZOOM_IN:
                mbZoomed = false;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_CONF_DATA_ZOOM_IN:
                mbZoomed = false;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_CONF_DATA_ZOOM_IN:
                mbZoomed = false;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_THREE;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_HIDE_LOCAL_CONF_DATA_ZOOM_IN:
                mbZoomed = false;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_OPEN_CAMERA:
                mbZoomed = true;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL_OPEN_CAMERA_CONF_DATA_ZOOM_IN;
                break;
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL_OPEN_CAMERA_CONF_DATA_ZOOM_IN:
                mbZoomed = false;
                mSplitScreenMode = ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_OPEN_CAMERA;
                break;
            // Unlisted modes keep the mode and mbZoomed unchanged, so bit 2 follows the earlier
            // value.
            default:
                break;
        }
        if (mbZoomed)
            this.mnZoomState |= 2;
        else
            this.mnZoomState &= ~2;

        if (bRequestLayout)
            requestLayout();
    }

    /**
     * Stores the new mode, then decides whether an active zoom survives the change; every path
     * ends in requestLayout, and mnZoomState ends holding at most the bit that a reapplied zoom
     * sets again.
     */
    public void setSplitScreenMode(int nEventType)
    {
        mSplitScreenMode = nEventType;
        // 将状态记录恢复
        if (mbZoomed) {
            // Checked first, so when both bits are set the video zoom is tried before the data
            // zoom; it needs the event to report local or remote video, otherwise the data check
            // runs.
            if ((mnZoomState & 1) != 0 && mconfSplitScreenEvent.hasLocalOrRemoteVideoData()) {
                // 人被放大的
                mnZoomState = 0;

                // mnZoomState was cleared so zoomVideo sets bit 1 afresh for the new mode; if that
                // mode has no entry in zoomVideo's table, it stays as given while mbZoomed stays
                // true and bit 1 is set.
                if (mconfSplitScreenEvent.hasConferenceData() != 0 || mconfSplitScreenEvent.hasRemoteAndLocalVideoData()) {
                    // Passes false because requestLayout follows right after.
                    zoomVideo(false);
                } else {
                    mbZoomed = false;
                }
                requestLayout();
                return;
            } else if ((mnZoomState & 2) != 0 && mconfSplitScreenEvent.hasConferenceData() != 0) {
                // 文档被放大的
                mnZoomState = 0;
                // Data zoom is reapplied only when video is present too; conference data alone
                // drops the zoom.
                if (mconfSplitScreenEvent.hasLocalOrRemoteVideoData()) {
                    zoomConfData(false);
                } else {
                    mbZoomed = false;
                }
                requestLayout();
                return;
            } else {
                // Neither recorded zoom matches the reported data, so the zoom is dropped and the
                // new mode is shown as given.
                mbZoomed = false;
            }
        }
        // Reached when no zoom was active or it was just dropped; zeroing here also discards a bit
        // left behind by clearFullScreenState.
        mnZoomState = 0;
        requestLayout();
    }

    /**
     * True for exactly the ten modes that zoomConfData maps from or to, so a true result means a
     * zoomConfData call will change the mode.
     */
    public boolean isConfDataShowing() {
        boolean bResult = false;
        switch (mSplitScreenMode) {
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_HIDE_LOCAL_CONF_DATA_ZOOM_IN:
            case ITBConfMarcs.TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_OPEN_CAMERA:
            case ITBConfMarcs.TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL_OPEN_CAMERA_CONF_DATA_ZOOM_IN:
                bResult = true;
                break;
            default:
                break;
        }
        return bResult;
    }

    /**
     * Clears only mbZoomed, with no layout request; the mode and mnZoomState stay, and the next
     * setSplitScreenMode skips the restore and zeroes mnZoomState.
     */
    public void clearFullScreenState() {
        mbZoomed = false;
    }
    /**
     * Replaces any earlier event object; setSplitScreenMode queries it for video and conference
     * data when restoring a zoom.
     */
    public void setConfSplitScreenEvent(ConfSplitScreenEvent confSplitScreenEvent) {
        mconfSplitScreenEvent = confSplitScreenEvent;
    }

}

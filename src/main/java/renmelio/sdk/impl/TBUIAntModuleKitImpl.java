/*
 * Wires an annotation layer to the conference engine: it registers as the engine's annotation
 * listener, creates whiteboard pages and picture documents through TBConfMgr, and draws strokes on
 * an inner view over the page that the document module reports as shown. Strokes live only in this
 * object, in a map keyed "module/document/page", so each page keeps its own strokes and deleting a
 * page drops them. The tool, colour and width setters change what the next touch draws, while
 * engine events redraw the view, enable or disable touch, or pass on to the listeners and
 * sub-kits. unInitModule unregisters and clears strokes; destroyRes releases the document module
 * and drops the references.
 */
package renmelio.sdk.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.ant.CAntBgPicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renmelio.core.antEx.docBrowse.DocInfoModule;
import renmelio.core.antEx.listener.ITBAntDocChangeListener;
import renmelio.core.antEx.listener.ITBAntVideoPlayListener;
import renmelio.core.antEx.module.TBUIAntModule;
import renmelio.core.listener.ITBAntModuleListener;
import renmelio.sdk.impl.ant.TBUIASModuleKitImpl;
import renmelio.sdk.impl.ant.TBUIAntToolbarModuleKitImpl;
import renmelio.sdk.impl.ant.TBUIDSModuleKitImpl;
import renmelio.sdk.impl.ant.TBUIDocBrowseModuleKitImpl;
import renmelio.sdk.impl.ant.TBUIWBModuleKitImpl;
import renmelio.sdk.interfacekit.ITBUIASModuleKit;
import renmelio.sdk.interfacekit.ITBUIAntModuleKit;
import renmelio.sdk.interfacekit.ITBUIAntToolbarModuleKit;
import renmelio.sdk.interfacekit.ITBUIDSModuleKit;
import renmelio.sdk.interfacekit.ITBUIDocBrowseModuleKit;
import renmelio.sdk.interfacekit.ITBUIWBModuleKit;

/**
 * The annotation: whiteboard pages and shared pictures are pages of documents that the engine
 * shares (module 2 whiteboard, 4 document), and the annotation view draws on the page shown to
 * everyone with the chosen tool: pen strokes in the chosen colour and width, the arrow, the rubber
 * that erases strokes, and clear, which empties the page.
 */
public final class TBUIAntModuleKitImpl implements ITBUIAntModuleKit, ITBAntModuleListener
{
    /**
     * Stored in the view's mnTool; any value other than rubber or arrow draws like a pen.
     */
    public static final int TOOL_PEN = 1;
    public static final int TOOL_RUBBER = 2;
    public static final int TOOL_ARROW = 3;

    /** Whiteboard pages at the most; addNewWhiteBoardPage answers this number at the limit. */
    private static final int MAX_WB_PAGES = 6;
    /** Documents at the most; sharePicture and isSuperMaxDocumentAmount answer this number at the limit. */
    private static final int MAX_DOCUMENTS = 7;
    /**
     * The whiteboard is one document with this id in module 2; its pages take ids from
     * mnNextPageId.
     */
    private static final int WB_DOC_ID = 1;

    private Context mContext;
    private TBConfMgr mTbConfMgr;
    private DocInfoModule mDocInfoModule;
    private AnnotationView mAnnotationView;
    private final TBUIWBModuleKitImpl mWbModuleKit = new TBUIWBModuleKitImpl(this);
    private final TBUIDSModuleKitImpl mDsModuleKit = new TBUIDSModuleKitImpl(this);
    private final TBUIASModuleKitImpl mAsModuleKit = new TBUIASModuleKitImpl();
    private final TBUIAntToolbarModuleKitImpl mAntToolbarModuleKit;
    private final TBUIDocBrowseModuleKitImpl mDocBrowseModuleKit;
    private ITBAntVideoPlayListener mAntVideoPlayListener = null;
    private ITBAntDocChangeListener mAntDocChangeListener = null;
    /**
     * Both counters only grow, so ids are not reused while this object lives; picture documents
     * start at 100.
     */
    private int mnNextPageId = 1;
    private int mnNextDocId = 100;

    public TBUIAntModuleKitImpl(Context context, TBConfMgr tbConfMgr)
    {
        mContext = context;
        mTbConfMgr = tbConfMgr;
        mDocInfoModule = new DocInfoModule(context, tbConfMgr);
        mAnnotationView = new AnnotationView(context);
        mAntToolbarModuleKit = new TBUIAntToolbarModuleKitImpl(context, this);
        mDocBrowseModuleKit = new TBUIDocBrowseModuleKitImpl(mDocInfoModule, tbConfMgr);
    }

    public void initModule()
    {
        // The temp dir and the document module are ready before this object is registered for
        // engine events.
        TBUIAntModule.getSingleInstance().getAntConfig().initAntLocalTempDir(mContext);
        mDocInfoModule.initModule();
        mTbConfMgr.setAntModuleListener(this);
    }

    public void unInitModule()
    {
        // Unregistering first means no event arrives while the document module shuts down; then
        // the strokes of every page are dropped.
        mTbConfMgr.setAntModuleListener(null);
        mDocInfoModule.unInitModule();
        mAnnotationView.mStrokes.clear();
    }

    public void destroyRes()
    {
        // Only the document module is released here; the listener registration is removed by
        // unInitModule.
        mDocInfoModule.destroyRes();
        mDocInfoModule = null;
        mTbConfMgr = null;
        mContext = null;
    }

    public void setAntVideoPlayListener(ITBAntVideoPlayListener listener)
    {
        mAntVideoPlayListener = listener;
    }

    public void setAntDocChangeListener(ITBAntDocChangeListener listener)
    {
        mAntDocChangeListener = listener;
    }

    @Override
    public View annotationView()
    {
        return mAnnotationView;
    }

    @Override
    public void setAnnotationParentView(ViewGroup viewGroup)
    {
        // A view can have one parent only, and addView throws for a child that still has one, so
        // it is detached first.
        if (mAnnotationView.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) mAnnotationView.getParent()).removeView(mAnnotationView);
        }
        viewGroup.addView(mAnnotationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void rotateContentView(int nDegree)
    {
        // Only the view turns; stroke points stay in the view's own coordinates.
        mAnnotationView.setRotation(nDegree);
    }

    /**
     * A picture becomes a one-page document shown to everyone.
     *
     * @return 0, or 7 when there are already as many documents as allowed
     */
    @Override
    public int sharePicture(String imagePath, String imageName, int x, int y)
    {
        // Example: with 7 documents already the call returns 7 and adds nothing.
        if (isSuperMaxDocumentAmount() == MAX_DOCUMENTS)
        {
            return MAX_DOCUMENTS;
        }
        // The first picture gets document 100, the next 101.
        int nDocId = mnNextDocId++;
        // In order: the document, its single page 1, the picture as that page's background, then
        // that page made current for everyone.
        mTbConfMgr.addDoc(4, nDocId, imageName, (byte) 1);
        mTbConfMgr.addPage(4, nDocId, 1);
        mTbConfMgr.addBgPic(4, nDocId, 1, imagePath);
        mTbConfMgr.changeCurPage(4, nDocId, 1);
        return 0;
    }

    /**
     * A new page of the whiteboard, shown to everyone.
     *
     * @return 0, or 6 when the whiteboard already has as many pages as allowed
     */
    @Override
    public int addNewWhiteBoardPage()
    {
        int nPages = mTbConfMgr.AntGetPageCount(2, WB_DOC_ID);
        // Example: with 5 pages a sixth is added; the next call sees 6 and returns 6.
        if (nPages >= MAX_WB_PAGES)
        {
            return MAX_WB_PAGES;
        }
        // Before the first page the whiteboard document itself is created, unless the engine
        // already has it with a name.
        if (nPages == 0 && mTbConfMgr.AntGetDocInfoByDocId(2, WB_DOC_ID).szName == null)
        {
            mTbConfMgr.addDoc(2, WB_DOC_ID, "", (byte) 0);
        }
        int nPageId = mnNextPageId++;
        mTbConfMgr.addPage(2, WB_DOC_ID, nPageId);
        mTbConfMgr.changeCurPage(2, WB_DOC_ID, nPageId);
        return 0;
    }

    /**
     * @return 7 when there are as many documents as allowed, otherwise 0
     */
    @Override
    public int isSuperMaxDocumentAmount()
    {
        // A count above 7 also answers 7.
        return mTbConfMgr.AntGetDocCount() >= MAX_DOCUMENTS ? MAX_DOCUMENTS : 0;
    }

    @Override
    public ITBUIDocBrowseModuleKit getDocBrowseModuleKit()
    {
        return mDocBrowseModuleKit;
    }

    @Override
    public ITBUIASModuleKit getAsUIModuleKit()
    {
        return mAsModuleKit;
    }

    @Override
    public ITBUIDSModuleKit getDsUIModuleKit()
    {
        return mDsModuleKit;
    }

    @Override
    public ITBUIWBModuleKit getWbUIModuleKit()
    {
        return mWbModuleKit;
    }

    @Override
    public ITBUIAntToolbarModuleKit getAntToolbarModuleKit()
    {
        return mAntToolbarModuleKit;
    }

    // ---------------------------------------------------------------- tools

    public void setTool(int nTool)
    {
        mAnnotationView.mnTool = nTool;
    }

    public void setStrokeColor(int color)
    {
        mAnnotationView.mnColor = color;
        // Picking a colour switches back to the pen, even from rubber or arrow.
        mAnnotationView.mnTool = TOOL_PEN;
    }

    /** Width 1 is thin, 2 thick. */
    public void setStrokeWidth(int width)
    {
        // Any value but 2 gives the thin 3 px line; strokes already drawn keep their own width.
        mAnnotationView.mfWidth = width == 2 ? 8f : 3f;
    }

    public void clearPage()
    {
        // Only the page shown now is cleared; other pages keep their strokes.
        mAnnotationView.mStrokes.remove(mAnnotationView.pageKey());
        mAnnotationView.invalidate();
    }

    /** The strokes drawn on the page shown now. */
    public List<Stroke> getPageStrokes()
    {
        List<Stroke> strokes = mAnnotationView.mStrokes.get(mAnnotationView.pageKey());
        // When strokes exist this is the view's own list, so changes to it show on the next draw;
        // otherwise a new empty list that is not stored.
        return strokes == null ? new ArrayList<Stroke>() : strokes;
    }

    // ---------------------------------------------------------------- the engine's annotation events

    @Override
    public boolean TbAntSink_OnAntBgPicAdd(CAntBgPicInfo pic, String serialId)
    {
        // Redraw so onDraw decodes the new background picture.
        mAnnotationView.invalidate();
        return true;
    }

    @Override
    public boolean TbAntSink_OnAntDocOrPageCountChange()
    {
        mAnnotationView.invalidate();
        // Answers false when no listener is set.
        return mAntDocChangeListener != null && mAntDocChangeListener.TBAntDocChange_OnAntDocOrPageCountChange();
    }

    @Override
    public boolean TbAntSink_OnAsAntASContentPartialHiding()
    {
        return mAsModuleKit.onAsAntASContentPartialHiding();
    }

    @Override
    public boolean TbAntSink_OnAsAntStatusChanged(boolean enable)
    {
        // A disabled view passes touches on, see onTouchEvent; the toolbar gets status 5 (bits 1
        // and 4) when enabled, 1 when not.
        mAnnotationView.setEnabled(enable);
        mAntToolbarModuleKit.setToolbarStatus(enable ? 1 | 4 : 1);
        return true;
    }

    @Override
    public boolean TbAntSink_OnServerConvertStatusUpdate(int sdkDocId, int serConvertTaskId, int status, int progress)
    {
        return false;
    }

    @Override
    public void TbAntSink_OnAntPageDel(int nAntId, int sdkDocId, int sdkPageId)
    {
        // Built in the same module/document/page form as pageKey, so the deleted page's strokes go
        // with it.
        mAnnotationView.mStrokes.remove(nAntId + "/" + sdkDocId + "/" + sdkPageId);
        mAnnotationView.invalidate();
    }

    /** One pen stroke or arrow: its colour, width and points. */
    public static class Stroke
    {
        /**
         * Fixed at creation, so later tool, colour or width changes leave this stroke as drawn.
         */
        public final int tool;
        public final int color;
        public final float width;
        /**
         * A pen stroke collects every touch point; an arrow keeps two, start and latest end.
         */
        public final List<PointF> points = new ArrayList<PointF>();

        Stroke(int tool, int color, float width)
        {
            this.tool = tool;
            this.color = color;
            this.width = width;
        }
    }

    private class AnnotationView extends View
    {
        private final Map<String, List<Stroke>> mStrokes = new HashMap<String, List<Stroke>>();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mnTool = TOOL_PEN;
        private int mnColor = Color.RED;
        private float mfWidth = 3f;
        private Stroke mCurrent = null;

        AnnotationView(Context context)
        {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        /** The page shown to everyone: module/document/page. */
        String pageKey()
        {
            // When no document is shown, or the module has been released, all strokes share the
            // key "0/0/0".
            DocInfoModule.DocThumbnailInfo doc = mDocInfoModule == null ? null : mDocInfoModule.getShowDocInfo();
            return doc == null ? "0/0/0" : doc.module + "/" + doc.docID + "/" + doc.curPage;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            if (!isEnabled())
            {
                // Returning false lets the touch pass to other views.
                return false;
            }
            PointF point = new PointF(event.getX(), event.getY());
            // The rubber erases at every touch event: down, move and up.
            if (mnTool == TOOL_RUBBER)
            {
                _erase(point);
                return true;
            }
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // The stroke joins its page's list at once so it shows while being drawn; its
                    // page is fixed at this moment.
                    mCurrent = new Stroke(mnTool, mnColor, mfWidth);
                    mCurrent.points.add(point);
                    List<Stroke> strokes = mStrokes.get(pageKey());
                    if (strokes == null)
                    {
                        strokes = new ArrayList<Stroke>();
                        mStrokes.put(pageKey(), strokes);
                    }
                    strokes.add(mCurrent);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    if (mCurrent != null)
                    {
                        // An arrow's first move adds its second point and every later move
                        // replaces it, so it runs from touch-down to the latest point.
                        if (mCurrent.tool == TOOL_ARROW && mCurrent.points.size() > 1)
                        {
                            mCurrent.points.set(1, point);
                        }
                        else
                        {
                            mCurrent.points.add(point);
                        }
                    }
                    // Up ends the stroke; moves that come with no down are ignored because
                    // mCurrent is null.
                    if (event.getAction() == MotionEvent.ACTION_UP)
                    {
                        mCurrent = null;
                    }
                    break;
                // Other actions change nothing but still redraw.
                default:
                    break;
            }
            invalidate();
            return true;
        }

        /** Removes the strokes that pass within the rubber's reach of the point. */
        private void _erase(PointF point)
        {
            List<Stroke> strokes = mStrokes.get(pageKey());
            if (strokes == null)
            {
                return;
            }
            float reach = 20f;
            // Runs backward so a removal does not shift strokes not yet checked.
            for (int i = strokes.size() - 1; i >= 0; i--)
            {
                for (PointF p : strokes.get(i).points)
                {
                    // Example: a touch at (100,100) and a stroke point at (112,116) lie exactly 20
                    // apart, within reach, so the whole stroke goes.
                    if (Math.hypot(p.x - point.x, p.y - point.y) <= reach)
                    {
                        strokes.remove(i);
                        // One close point is enough; the removed stroke is not checked further.
                        break;
                    }
                }
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            DocInfoModule.DocThumbnailInfo doc = mDocInfoModule == null ? null : mDocInfoModule.getShowDocInfo();
            if (doc != null)
            {
                for (DocInfoModule.PageThumbnailInfo page : doc.pageList)
                {
                    // Only the current page's background, the entry at maxStep, is drawn,
                    // stretched over the whole view and under the strokes.
                    DocInfoModule.BgPicThumbnailInfo pic = page.pageID == doc.curPage ? page.bgpic.get(page.maxStep) : null;
                    Bitmap bitmap = pic == null ? null : BitmapFactory.decodeFile(pic.fileUrl);
                    if (bitmap != null)
                    {
                        canvas.drawBitmap(bitmap, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
                    }
                }
            }
            List<Stroke> strokes = mStrokes.get(pageKey());
            if (strokes == null)
            {
                return;
            }
            for (Stroke stroke : strokes)
            {
                mPaint.setColor(stroke.color);
                mPaint.setStrokeWidth(stroke.width);
                Path path = new Path();
                // Each stroke has at least its touch-down point, so the first point exists.
                PointF first = stroke.points.get(0);
                path.moveTo(first.x, first.y);
                for (PointF p : stroke.points)
                {
                    path.lineTo(p.x, p.y);
                }
                if (stroke.tool == TOOL_ARROW && stroke.points.size() > 1)
                {
                    PointF end = stroke.points.get(stroke.points.size() - 1);
                    // The head points along the line from first to last point, with two wings of 6
                    // times the width at 30 degrees each side; width 3 gives 18 px wings.
                    double angle = Math.atan2(end.y - first.y, end.x - first.x);
                    float head = 6 * stroke.width;
                    path.moveTo(end.x, end.y);
                    path.lineTo((float) (end.x - head * Math.cos(angle - Math.PI / 6)), (float) (end.y - head * Math.sin(angle - Math.PI / 6)));
                    path.moveTo(end.x, end.y);
                    path.lineTo((float) (end.x - head * Math.cos(angle + Math.PI / 6)), (float) (end.y - head * Math.sin(angle + Math.PI / 6)));
                }
                canvas.drawPath(path, mPaint);
            }
        }
    }
}

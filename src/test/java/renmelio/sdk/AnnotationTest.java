/*
 * Tests annotation, whiteboard pages, picture sharing and thumbnail browsing through the RENMELIO
 * kits after joining a meeting. TBConfMgr's engine object is driven directly to play the remote
 * side. The class is its own thumbnail listener: each thumbnail callback appends a short tagged
 * string to items. Tests then lay the RecyclerView grids out so that they bind, and look for the
 * expected strings. idle() follows engine and kit calls so that what they post to the main looper
 * is delivered before anything is checked.
 */
package renmelio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.tb.confmodulelibs.R;

import renmelio.core.antEx.docBrowse.ThumbnailDisplayOptions;
import renmelio.sdk.impl.TBUIAntModuleKitImpl;
import renmelio.sdk.impl.TBUIConfModuleKitImpl;
import renmelio.sdk.interfacekit.ITBUIAntToolbarModuleKit;
import renmelio.sdk.interfacekit.ITBUIDocBrowseModuleKit;
import renmelio.sdk.listener.ITBUIDocBrowseThumbnailItemListener;

/** Jobs C10 to C13 through RENMELIO's kits, with the engine stand-in playing the other side. */
@RunWith(RobolectricTestRunner.class)
public class AnnotationTest extends ConfTestBase implements ITBUIDocBrowseThumbnailItemListener {

    /**
     * Tagged strings from the thumbnail callbacks, such as "doc:4:40:1:true" or "name:unit1.ppt".
     * Tests clear it before each layout they inspect; JUnit gives each test a fresh instance.
     */
    private final List<String> items = new ArrayList<String>();

    private static TBUIAntModuleKitImpl ant() {
        // Casts down to the implementation classes to reach getPageStrokes.
        return (TBUIAntModuleKitImpl) ((TBUIConfModuleKitImpl) kit()).getAntUIModuleKit();
    }

    private static void drag(View view, float fromX, float toX) {
        // All three events share one timestamp, and y stays at 50. The move to the midpoint gives
        // the stroke a second point before the up.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    private static View item(List<TextView> items, int id) {
        for (TextView item : items) {
            if (item.getId() == id) {
                return item;
            }
        }
        // Fails the test when the toolbar made no item with that id.
        throw new AssertionError("no item " + id);
    }

    /** Lays a thumbnail grid out at 600x800, which binds its visible items. */
    private static void layOut(View grid) {
        // Exact specs make the grid 600 by 800 whatever its parent. Layout then creates and binds
        // the visible items, which is what fires the thumbnail callbacks.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 800);
    }

    @Test
    public void penDrawsInTheChosenColourAndClearEmptiesThePage() {
        join();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RENMELIO.getInstance().getWBUIModuleKit().setWhiteBoardViewParentView(parent);
        // A return of 0 means the page was added; the annotation view lands in parent and is read
        // back below as its child 0.
        assertEquals(0, RENMELIO.getInstance().getWBUIModuleKit().addNewWhiteBoardPage());
        idle();
        ITBUIAntToolbarModuleKit toolbar = RENMELIO.getInstance().getAntToolbarModuleKit();
        // For the argument 31 the toolbar returns six items, among them pen, arrow, rubber and
        // clear screen.
        List<TextView> toolItems = toolbar.createItems(31);
        assertEquals(6, toolItems.size());
        // Per the assertions below, colour index 2 comes out as Color.BLUE and width index 2 as a
        // width of 8.
        toolbar.setStrokeColor(2);
        toolbar.setStrokeWidth(2);
        item(toolItems, R.id.tb_item_id_pen).performClick();
        View annotation = parent.getChildAt(0);
        // A pen drag from x 10 to 90 records exactly one stroke.
        drag(annotation, 10, 90);
        assertEquals(1, ant().getPageStrokes().size());
        assertEquals(Color.BLUE, ant().getPageStrokes().get(0).color);
        assertEquals(8f, ant().getPageStrokes().get(0).width, 0f);

        item(toolItems, R.id.tb_item_id_arrow).performClick();
        drag(annotation, 10, 90);
        item(toolItems, R.id.tb_item_id_rubber).performClick();
        // The rubber drag at x 200 to 210 meets neither the pen stroke nor the arrow, so both
        // remain.
        drag(annotation, 200, 210);
        assertEquals(2, ant().getPageStrokes().size());
        // A rubber touch at x 90, where both the pen stroke and the arrow end, removes both.
        drag(annotation, 90, 90);
        assertEquals(0, ant().getPageStrokes().size());

        item(toolItems, R.id.tb_item_id_pen).performClick();
        drag(annotation, 10, 90);
        // Clear screen empties the page without any drag.
        item(toolItems, R.id.tb_item_id_clear_screen).performClick();
        assertEquals(0, ant().getPageStrokes().size());
    }

    @Test
    public void whiteboardStopsAtSixPages() {
        join();
        // Six pages are accepted with return value 0; the seventh is refused with 6.
        for (int i = 0; i < 6; i++) {
            assertEquals(0, RENMELIO.getInstance().getWBUIModuleKit().addNewWhiteBoardPage());
        }
        assertEquals(6, RENMELIO.getInstance().getWBUIModuleKit().addNewWhiteBoardPage());
    }

    @Test
    public void sharedPicturesBecomeDocumentsUpToSeven() {
        join();
        // Seven pictures are accepted. After that the limit check returns 7, an eighth share
        // returns 7 instead of 0, and the synchronised document stays the last one accepted,
        // p6.png.
        for (int i = 0; i < 7; i++) {
            assertEquals(0, RENMELIO.getInstance().getDSModuleKit().sharePicture("/sdcard/p" + i + ".png", "p" + i + ".png", 0, 0));
        }
        assertEquals(7, RENMELIO.getInstance().getDSModuleKit().isSuperMaxDocumentAmount());
        assertEquals(7, RENMELIO.getInstance().getDSModuleKit().sharePicture("/sdcard/p8.png", "p8.png", 0, 0));
        idle();
        assertEquals("p6.png", RENMELIO.getInstance().getDocBrowseModuleKit().getCurrentSyncInfo().docName);
    }

    @Test
    public void documentsAndPagesReachTheGridAndAChosenPageSyncs() {
        join();
        // Sets up document module 4, entity 40, with pages 1 and 2, a background picture on page 1
        // and page 1 current. The grid shows the name after the last backslash.
        engine().addDoc(4, 40, "C:\\lessons\\unit1.ppt", (byte) 1);
        engine().addPage(4, 40, 1);
        engine().addPage(4, 40, 2);
        engine().addBgPic(4, 40, 1, "/tmp/unit1-1.png");
        engine().changeCurPage(4, 40, 1);
        idle();
        ITBUIDocBrowseModuleKit browse = RENMELIO.getInstance().getDocBrowseModuleKit();
        FrameLayout docs = new FrameLayout(RuntimeEnvironment.getApplication());
        ThumbnailDisplayOptions options = new ThumbnailDisplayOptions.Builder().setColumn(3).build();
        browse.showDocumentsView(docs, options, this);
        RecyclerView grid = (RecyclerView) docs.getChildAt(0);
        layOut(grid);
        // The document grid binds one item per document: its name, a doc entry with page 0 and
        // selected true, and page 1's picture.
        assertTrue(items.toString(), items.contains("name:unit1.ppt") && items.contains("doc:4:40:0:true") && items.contains("image:/tmp/unit1-1.png"));

        items.clear();
        browse.closeDocumentsView();
        FrameLayout pages = new FrameLayout(RuntimeEnvironment.getApplication());
        browse.showPagesView(pages, options, this, 4, 40);
        RecyclerView pageGrid = (RecyclerView) pages.getChildAt(0);
        layOut(pageGrid);
        assertEquals(2, pageGrid.getAdapter().getItemCount());
        // The page grid binds one item per page, and only page 1, the current page, is selected.
        assertTrue(items.toString(), items.contains("doc:4:40:1:true") && items.contains("doc:4:40:2:false"));

        // Syncing to page 2 makes it the engine's current page for that document.
        browse.setSyncInfo((byte) 4, 40, 2);
        idle();
        assertEquals(2, engine().AntGetDocInfoByDocId(4, 40).nCurPageId);
        // Deleting page 1 leaves a single item in the open page grid.
        browse.delPage(4, 40, 1);
        idle();
        assertEquals(1, pageGrid.getAdapter().getItemCount());
        // A picture that the presenter deletes leaves its page's thumbnail; the page stays.
        engine().addBgPic(4, 40, 2, "/tmp/unit1-2.png");
        engine().delBgPic(4, 40, 2);
        idle();
        items.clear();
        layOut(pageGrid);
        assertEquals(1, pageGrid.getAdapter().getItemCount());
        // Page 2 is now the current page, so it binds as selected and without an image.
        assertTrue(items.toString(), items.contains("doc:4:40:2:true") && !items.contains("image:/tmp/unit1-2.png"));

        // Whiteboard pages deleted while another document's pages show are renumbered too.
        engine().addDoc(2, 1, "", (byte) 0);
        for (int page = 1; page <= 3; page++) {
            engine().addPage(2, 1, page);
        }
        // Deleting page 2 of three leaves pages named 1 and 2, not 1 and 3.
        engine().delPage(2, 1, 2);
        idle();
        // The pages view is closed before it is shown again for the whiteboard document.
        browse.closePagesView();
        items.clear();
        browse.showPagesView(pages, options, this, 2, 1);
        RecyclerView boardPages = (RecyclerView) pages.getChildAt(0);
        layOut(boardPages);
        assertTrue(items.toString(), items.contains("name:1") && items.contains("name:2") && !items.contains("name:3"));
    }

    @Test
    public void synchronisedShowReachesTheSyncListener() {
        join();
        // Module 2 with synchronised show on reaches TbConfNotification_showModule, which
        // ConfTestBase records as "show:2:true".
        engine().showModule(2, true, false);
        idle();
        assertEquals("show:2:true", events.get(events.size() - 1));
    }

    @Override
    public RecyclerView.ViewHolder ThumbnailItem_onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare FrameLayout holder is enough, since the tests read only the callback arguments.
        return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
        };
    }

    @Override
    public void ThumbnailItem_onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void ThumbnailItem_onEmpty() {
        items.add("empty");
    }

    /**
     * Holds the selection from the latest ThumbnailItem_docCurPage call, and ThumbnailItem_DocInfo
     * reads it. The expected strings therefore rely on docCurPage being called before DocInfo for
     * each item.
     */
    private boolean mSelected;

    @Override
    public void ThumbnailItem_docCurPage(RecyclerView.ViewHolder holder, boolean bSelected) {
        mSelected = bSelected;
    }

    @Override
    public void ThumbnailItem_DocInfo(RecyclerView.ViewHolder holder, int moduleType, int entityID, int pageID) {
        items.add("doc:" + moduleType + ":" + entityID + ":" + pageID + ":" + mSelected);
    }

    @Override
    public void ThumbnailItem_docName(RecyclerView.ViewHolder holder, String docName) {
        items.add("name:" + docName);
    }

    @Override
    public void ThumbnailItem_ImageURL(RecyclerView.ViewHolder holder, String strURL, int moduleType, int position) {
        items.add("image:" + strURL);
    }

    @Override
    public void ThumbnailView_ScrollListener(int scrollState, int firstVisibleItem, int lastVisibleItem) {
    }
}

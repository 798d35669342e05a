/*
 * Drives the conference room screen under Robolectric: each test joins a meeting through the base
 * class's join, then clicks real views and checks the result through TBConfMgr and the SDK kits.
 * The tests cover annotating a whiteboard, sharing a gallery picture, the document browser, and
 * the invite screen. Popups and dialogs are found by walking every window's root view, because
 * they sit outside the activity's content view. idle() follows clicks whose effects are posted to
 * the main looper, so the assertions see the finished work.
 */
package com.dorraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dorraria.activity.ConfDataBrowserActivity;
import com.dorraria.activity.ConfUISDKInviteActivity;
import com.dorraria.activity.ConfWithDataActivity;
import com.tb.conf.api.TBConfMgr;
import com.tb.confmodulelibs.R;
import com.tb.education.EduServerProcess;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.connect.share.QQShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import renmelio.sdk.RENMELIO;
import renmelio.sdk.impl.TBUIAntModuleKitImpl;
import renmelio.sdk.impl.TBUIConfModuleKitImpl;

/** Jobs C10, C11, C12 and C15 on screen, from the conference room as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ConfDataTest extends ConfScreenTestBase {

    /**
     * Casts the singleton's conference kit and its annotation kit to their implementation classes
     * so the tests can read the current page's strokes; any other installed implementation makes
     * this throw ClassCastException.
     */
    private static TBUIAntModuleKitImpl ant() {
        return (TBUIAntModuleKitImpl) ((TBUIConfModuleKitImpl) RENMELIO.getInstance().getConfUIModuleKit()).getAntUIModuleKit();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text, compared
     * through toString, equals text exactly; it returns null when no view matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The item with this text in any window, popups included. */
    private static View findInWindows(String text) {
        // WindowManagerGlobal lists the root of every window, including popup windows, which the
        // activity's findViewById would not reach.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = findText(root, text);
            if (found != null) {
                return found;
            }
        }
        // Throws instead of returning null so that a missing item fails the test with its text,
        // rather than with a NullPointerException on the following performClick.
        throw new AssertionError("no " + text);
    }

    /** The view with this id in any window, popups included. */
    private static View findInWindows(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // findViewById also matches the root itself; when an id occurs in several windows, the
            // first window in the list wins.
            View found = root.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + id);
    }

    private static void layout(View view) {
        // Exact 600 by 800 specs followed by layout give the view a real size; a RecyclerView
        // creates its child views only during layout, so getChildAt would return null without this
        // call.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 800);
    }

    private static void draw(View view) {
        // One continuous stroke: down at (20,50), move to (60,60), up at (100,70), all stamped
        // with the same time t. The board therefore ends up with exactly one stroke.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 70, 0));
    }

    @Test
    public void annotatePenColourWidthClearAndWhiteboardLimit() {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        // Opens a whiteboard so that an annotation board exists under annotate_content.
        room.findViewById(R.id.tb_conf_toolbar_id_newwb).performClick();
        idle();
        // The pen settings popup closes after each choice, so it is opened once for the dark blue
        // colour and again for line style two; selecting the pen tool afterwards makes the next
        // touches draw.
        room.findViewById(R.id.tb_item_id_penset).performClick();
        findInWindows(R.id.toolbar_view_color_blue_dark).performClick();
        room.findViewById(R.id.tb_item_id_penset).performClick();
        findInWindows(R.id.toolbar_ll_line_style_two).performClick();
        room.findViewById(R.id.tb_item_id_pen).performClick();
        // The drawing surface is the first child of annotate_content.
        View board = ((ViewGroup) room.findViewById(R.id.annotate_content)).getChildAt(0);
        draw(board);
        assertEquals(1, ant().getPageStrokes().size());
        // 0xFF0000FF is opaque blue in ARGB, and line style two gives a width of 8.
        assertEquals(0xFF0000FF, ant().getPageStrokes().get(0).color);
        assertEquals(8f, ant().getPageStrokes().get(0).width, 0f);
        room.findViewById(R.id.annotate_bar_more).performClick();
        // The clear-screen item in the more menu's popup removes every stroke on the page.
        findInWindows("清屏").performClick();
        assertEquals(0, ant().getPageStrokes().size());

        // Six more clicks on top of the first whiteboard go past the whiteboard limit, so the
        // latest toast must carry the limit message.
        for (int i = 0; i < 6; i++) {
            room.findViewById(R.id.tb_conf_toolbar_id_newwb).performClick();
            idle();
        }
        assertEquals("白板数已达上限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharePictureFromTheGallery() throws Exception {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        room.findViewById(R.id.tb_conf_toolbar_id_sharepic).performClick();
        // The dialog's middle button starts an ACTION_PICK request for a result; the test then
        // answers it itself.
        latestDialog().findViewById(R.id.dialog_bt_middle).performClick();
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a real 40 by 30 PNG into the cache directory and returns its file Uri as the
        // picked result, as a gallery would.
        File picture = new File(room.getCacheDir(), "lesson.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        // The picture becomes the only document, and the synchronised view switches to module 4,
        // the document module.
        assertEquals(1, TBConfMgr.getInstance().AntGetDocCount());
        assertEquals(4, RENMELIO.getInstance().getDocBrowseModuleKit().getCurrentSyncInfo().module);
    }

    @Test
    public void documentBrowserPagesDocumentsAndPresenterDeletes() {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        // Two whiteboard clicks give the whiteboard (module 2, entity 1) two pages, which the page
        // adapter's count of 2 then confirms.
        room.findViewById(R.id.tb_conf_toolbar_id_newwb).performClick();
        room.findViewById(R.id.tb_conf_toolbar_id_newwb).performClick();
        idle();
        room.findViewById(R.id.tb_conf_toolbar_id_browsedoc).performClick();
        Intent browse = shadowOf(room).getNextStartedActivity();
        assertEquals(ConfDataBrowserActivity.class.getName(), browse.getComponent().getClassName());
        // The browser is built from the intent the room started, so it opens with the same extras
        // the app passes.
        ConfDataBrowserActivity browser = Robolectric.buildActivity(ConfDataBrowserActivity.class, browse).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewGroup) browser.findViewById(R.id.page_container)).getChildAt(0);
        layout(pages);
        assertEquals(2, pages.getAdapter().getItemCount());
        // Tapping a page makes it current and finishes the browser; page 1 is the first item.
        pages.getChildAt(0).performClick();
        idle();
        assertTrue(browser.isFinishing());
        assertEquals(1, TBConfMgr.getInstance().AntGetDocInfoByDocId(2, 1).nCurPageId);

        // Another participant shows a picture; tapping the whiteboard's current page shows the whiteboard again.
        browser = Robolectric.buildActivity(ConfDataBrowserActivity.class, browse).setup().get();
        TBConfMgr.getInstance().addDoc(4, 100, "lesson.png", (byte) 1);
        TBConfMgr.getInstance().addPage(4, 100, 1);
        TBConfMgr.getInstance().changeCurPage(4, 100, 1);
        idle();
        pages = (RecyclerView) ((ViewGroup) browser.findViewById(R.id.page_container)).getChildAt(0);
        layout(pages);
        // The first item is the whiteboard's current page; tapping it switches the synchronised
        // view from the picture (module 4) back to the whiteboard (module 2).
        pages.getChildAt(0).performClick();
        idle();
        assertEquals(2, RENMELIO.getInstance().getDocBrowseModuleKit().getCurrentSyncInfo().module);

        browser = Robolectric.buildActivity(ConfDataBrowserActivity.class, browse).setup().get();
        pages = (RecyclerView) ((ViewGroup) browser.findViewById(R.id.page_container)).getChildAt(0);
        layout(pages);
        // The delete button puts the items into delete mode, showing iv_dell; laying out again
        // lets the items pick up that change before iv_dell is looked up.
        browser.findViewById(R.id.tb_conf_browser_toolbar_id_delete).performClick();
        layout(pages);
        // Deleting the second page leaves the whiteboard with one page.
        pages.getChildAt(1).findViewById(R.id.iv_dell).performClick();
        idle();
        assertEquals(1, TBConfMgr.getInstance().AntGetPageCount(2, 1));

        // The direct button switches the browser to the document list, where the whiteboard is the
        // first entry.
        browser.findViewById(R.id.tb_conf_browser_toolbar_id_direct).performClick();
        RecyclerView docs = (RecyclerView) ((ViewGroup) browser.findViewById(R.id.conf_data_browser_content)).getChildAt(0);
        layout(docs);
        assertEquals("白板", ((TextView) docs.getChildAt(0).findViewById(R.id.name)).getText().toString());
        browser.findViewById(R.id.tb_conf_browser_toolbar_id_delete).performClick();
        layout(docs);
        docs.getChildAt(0).findViewById(R.id.iv_dell).performClick();
        // Closing the whiteboard first shows a confirmation dialog; only its OK button removes the
        // document, which leaves just lesson.png.
        assertEquals("确定要关闭白板吗？", ((TextView) latestDialog().findViewById(R.id.dlg_tb_tv_msg)).getText().toString());
        latestDialog().findViewById(R.id.dlg_tb_btn_ok).performClick();
        idle();
        assertEquals(1, TBConfMgr.getInstance().AntGetDocCount());

        // With the shown whiteboard gone the browser opens on the document left, and with none it opens empty.
        browser = Robolectric.buildActivity(ConfDataBrowserActivity.class, browse).setup().get();
        // With the whiteboard closed, a new browser titles itself after the remaining picture;
        // once delDoc removes that too, the title is empty.
        assertEquals("lesson.png", ((TextView) browser.findViewById(R.id.tb_doc_browser_toolbar_title)).getText().toString());
        TBConfMgr.getInstance().delDoc(4, 100);
        idle();
        browser = Robolectric.buildActivity(ConfDataBrowserActivity.class, browse).setup().get();
        assertEquals("", ((TextView) browser.findViewById(R.id.tb_doc_browser_toolbar_title)).getText().toString());
    }

    @Test
    public void inviteCarriesTheMeetingLink() {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        String link = "http://" + EduServerProcess.address() + "/j/" + room.getConfInfo().meetingId;
        room.findViewById(R.id.conf_set_conf_invite_container).performClick();
        Intent invite = shadowOf(room).getNextStartedActivity();
        assertEquals(ConfUISDKInviteActivity.class.getName(), invite.getComponent().getClassName());
        // Made again after a turn, the screen holds one invite, not two.
        Activity screen = Robolectric.buildActivity(ConfUISDKInviteActivity.class, invite).setup().recreate().get();
        assertEquals(1, screen.getFragmentManager().getFragments().size());

        // Registers an activity for the SMS view intent so that the SMS item resolves and starts
        // it; the same entry is reused for the mailto SENDTO query.
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "sms.app";
        sms.activityInfo.name = "Compose";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms"), sms);
        screen.findViewById(R.id.tv_message).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("sms_body").contains(link));

        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), sms);
        screen.findViewById(R.id.tv_email).performClick();
        // The email item starts a chooser, so the mail text is read from the intent carried in
        // EXTRA_INTENT.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        screen.findViewById(R.id.tv_wechat).performClick();
        // The WeChat web page request and the QQ share must both point at the meeting link, and
        // the QR code dialog must show an image.
        assertEquals(link, ((WXWebpageObject) WXAPIFactory.getLastReq().message.mediaObject).webpageUrl);
        screen.findViewById(R.id.tv_qq).performClick();
        assertEquals(link, Tencent.getLastShare().getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        screen.findViewById(R.id.tv_qrcode).performClick();
        assertNotNull(((android.widget.ImageView) latestDialog().findViewById(R.id.img_qrcode)).getDrawable());
    }
}

/*
 * Drives the conference room as the app opens it and records the SDK's own callbacks by
 * implementing TBConfUISDKListener. Each callback appends a "kind:value" entry to kitEvents, but
 * only once a test has called setConfUISDKListener(this), so tests register before the step they
 * check. engine() from the base class raises conference events such as joins, lost connections,
 * video and bitrate changes, and tests assert on the room's views and on the self user's state.
 * idle() runs posted main-looper work before each assertion that depends on it.
 */
package com.dorraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraria.activity.ConfAsertActivity;
import com.dorraria.activity.ConfWithDataActivity;
import com.dorraria.activity.UserlistGuideActivity;
import com.dorraria.base.TbPopwndNotificaition;
import com.dorraria.base.ui.control.SplitScreenLayout;
import com.dorraria.export.TBConfUISDK;
import com.dorraria.export.TBConfUISDKListener;
import com.dorraria.joinconf.TBConfManager;
import com.dorraria.video.UserViewsContainer;
import com.tb.conf.api.struct.CTBUserEx;
import com.tb.confmodulelibs.R;
import com.tb.education.EduServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs C2-C9, C13, C14 and C16 on screen, started the way the app starts the room. */
@RunWith(RobolectricTestRunner.class)
public class ConfRoomTest extends ConfScreenTestBase implements TBConfUISDKListener {

    /**
     * Callback log in arrival order, as "created:<confID>", "joined:<confID>", "left:<confID>" or
     * "userJoined:<name>"; tests check it by index or with contains.
     */
    private final List<String> kitEvents = new ArrayList<String>();

    private static String title(ConfWithDataActivity room) {
        return ((TextView) room.findViewById(R.id.conf_with_data_menu_title)).getText().toString();
    }

    private static UserViewsContainer videos(ConfWithDataActivity room) {
        // The first tagged view in the room holds the video tiles, both the local tile and the
        // remote ones.
        return (UserViewsContainer) room.findViewById(R.id.tb_tag_first);
    }

    private static void clickButton(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles after the click because dialog buttons act through posted work.
        idle();
    }

    @Test
    public void roomShowsTheTopicAfterJoiningAndAWrongPasswordEndsOnTheReason() {
        String meetingId = createMeeting("三年级数学", "m1");
        // Joining shows the meeting topic as the room title; the back key and then OK leave the
        // meeting before the second join.
        ConfWithDataActivity room = join(meetingId, "m1");
        assertEquals("三年级数学", title(room));
        assertEquals(meetingId, room.getConfInfo().meetingId);
        room.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        clickButton(latestDialog(), R.id.dlg_tb_btn_ok);

        // A wrong password starts ConfAsertActivity, which shows the password-error message as its
        // reason.
        ConfWithDataActivity refused = join(meetingId, "wrong");
        Intent reason = shadowOf(refused).getNextStartedActivity();
        assertEquals(ConfAsertActivity.class.getName(), reason.getComponent().getClassName());
        ConfAsertActivity screen = Robolectric.buildActivity(ConfAsertActivity.class, reason).setup().get();
        assertEquals("会议密码错误", ((TextView) screen.findViewById(R.id.activity_asert_tv_msg)).getText().toString());
    }

    @Test
    public void createThenJoin() {
        // A module whose set-up text could not be read can be made again.
        TBConfUISDK.getInstance().destroyModule();
        // Destroying first lets createModule run on a fresh module. The unreadable text "{"
        // returns 2, and a valid sitename then returns 0 on the same instance.
        assertEquals(2, TBConfUISDK.getInstance().createModule("{"));
        assertEquals(0, TBConfUISDK.getInstance().createModule("{\"sitename\":\"" + EduServerProcess.address() + "\"}"));
        // A room closed within its first second creates nothing.
        TBConfUISDK.getInstance().createConf(caller, TBConfManager.toJsonForCreateConfCmdLine("c1", "Li Lei", "lilei", "英语角", 0, ""));
        ActivityController<ConfWithDataActivity> early =
                Robolectric.buildActivity(ConfWithDataActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // Window focus followed at once by pause, stop and destroy closes the room within its
        // first second; idling for 1000 ms runs any delayed work, yet no user may exist
        // afterwards.
        early.get().onWindowFocusChanged(true);
        early.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(engine().getUsers().isEmpty());

        // Registered only now, so the two callbacks logged next come from the second room, with
        // confID 0.
        TBConfUISDK.getInstance().setConfUISDKListener(this);
        TBConfUISDK.getInstance().createConf(caller, TBConfManager.toJsonForCreateConfCmdLine("c1", "Li Lei", "lilei", "英语角", 0, ""));
        ConfWithDataActivity room = openRoom();
        assertEquals("created:0", kitEvents.get(0));
        assertEquals("joined:0", kitEvents.get(1));
        assertEquals("英语角", title(room));
    }

    @Test
    public void backKeyLeaveDialogFinishes() {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        // The back key opens the leave dialog with its third button shown; OK finishes the room
        // and starts no other screen.
        room.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dlg_tb_btn_other).getVisibility());
        clickButton(dialog, R.id.dlg_tb_btn_ok);
        assertTrue(room.isFinishing());
        assertNull(shadowOf(room).getNextStartedActivity());
    }

    @Test
    public void lostConnectionAsksToReconnectAndRejoins() {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        // A lost connection shows the disconnected dialog. The listener is set before OK so that
        // the rejoin's joined:0 is logged, and the room stays open.
        engine().loseConnection(7);
        idle();
        Dialog dialog = latestDialog();
        assertEquals("与会议服务器的连接已断开", ((TextView) dialog.findViewById(R.id.dlg_tb_tv_msg)).getText().toString());
        TBConfUISDK.getInstance().setConfUISDKListener(this);
        clickButton(dialog, R.id.dlg_tb_btn_ok);
        assertTrue(kitEvents.contains("joined:0"));
        assertFalse(room.isFinishing());
    }

    @Test
    public void aUserJoiningReachesTheCallerAndTheUserList() {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        TBConfUISDK.getInstance().setConfUISDKListener(this);
        // User 55 reaches the caller's callback by name, and the user list then holds the self
        // user first and the new user at index 1.
        engine().userJoin((short) 55, "王老师");
        idle();
        assertTrue(kitEvents.contains("userJoined:王老师"));
        room.findViewById(R.id.conf_with_data_menu_more).performClick();
        room.findViewById(R.id.conf_set_conf_user_list_container).performClick();
        room.getFragmentManager().executePendingTransactions();
        // Opening the user list also starts the UserlistGuideActivity screen.
        assertEquals(UserlistGuideActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        ListView users = (ListView) room.findViewById(R.id.people_list_listview);
        assertEquals(2, users.getAdapter().getCount());
        assertEquals("王老师", ((CTBUserEx) users.getAdapter().getItem(1)).name);
    }

    @Test
    public void microphoneToggleFromTheToolbar() {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        // The microphone starts off; each click flips both bAudioEnabled and the item's selected
        // state once the posted work has run.
        assertFalse(engine().ConfGetSelfUserInfo().bAudioEnabled);
        View microphone = room.findViewById(R.id.tb_conf_toolbar_id_audio);
        microphone.performClick();
        idle();
        assertTrue(engine().ConfGetSelfUserInfo().bAudioEnabled);
        assertTrue(microphone.isSelected());
        microphone.performClick();
        idle();
        assertFalse(engine().ConfGetSelfUserInfo().bAudioEnabled);
        assertFalse(microphone.isSelected());

        // A host who refuses leaves both items off.
        engine().userJoin((short) 9, "Teacher");
        // User 9 becomes host and refuses media, so a hand-up request enables neither the
        // microphone nor the hand-up item. Refusal is turned off again only after the click has
        // been handled.
        engine().modifyHost((short) 9);
        engine().setHostRefusesMedia(true);
        View handUp = room.findViewById(R.id.tb_conf_toolbar_id_handup);
        handUp.performClick();
        idle();
        engine().setHostRefusesMedia(false);
        assertFalse(engine().ConfGetSelfUserInfo().bAudioEnabled);
        assertFalse(handUp.isSelected());
        assertFalse(microphone.isSelected());
    }

    @Test
    public void localTileAndCameraToggleFromTheVideoMenu() {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        // After joining, the local tile is shown and the USB camera is enabled; the toggle removes
        // the tile, deselects itself and disables the camera.
        assertNotNull(videos(room).findViewById(R.id.tb_video_id_local_video));
        assertTrue(engine().ConfGetSelfUserInfo().IsVideoEnabled_USB());
        View toggle = room.findViewById(R.id.toggle_local_video);
        toggle.performClick();
        idle();
        assertNull(videos(room).findViewById(R.id.tb_video_id_local_video));
        assertFalse(toggle.isSelected());
        assertFalse(engine().ConfGetSelfUserInfo().IsVideoEnabled_USB());
    }

    @Test
    public void remoteStreamInTheSplitLayoutAndTheVideoMenu() {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        engine().userJoin((short) 77, "张同学");
        // User 77 opens channel 1: its tile appears and the video menu's list holds one entry.
        // Each click on the remote toggle hides, then shows, that tile.
        engine().userVideo((short) 77, 1, true);
        idle();
        assertNotNull(videos(room).findVideoByUid((short) 77));
        ListView list = (ListView) room.findViewById(R.id.video_people_list_listview);
        assertEquals(1, list.getAdapter().getCount());
        room.findViewById(R.id.settings_more_toggle_remote_video).performClick();
        idle();
        assertNull(videos(room).findVideoByUid((short) 77));
        room.findViewById(R.id.settings_more_toggle_remote_video).performClick();
        idle();
        assertNotNull(videos(room).findVideoByUid((short) 77));

        // With the whiteboard too, the split's children take the container's height, also after
        // a turn, and a zoom carried into a new mode is laid out again.
        engine().showModule(2, true, false);
        // Module 2 shown synchronised puts the whiteboard beside the videos. Measuring landscape
        // and then portrait checks that the children take the new height of 1280, and after
        // zoomVideo, switching to mode 7 must request a new layout.
        idle();
        SplitScreenLayout split = (SplitScreenLayout) room.findViewById(R.id.conf_with_data_main_split);
        assertTrue(split.isConfDataShowing());
        measure(split, 1280, 720);
        measure(split, 720, 1280);
        assertEquals(1280, split.getChildAt(0).getMeasuredHeight());
        split.zoomVideo(true);
        measure(split, 720, 1280);
        split.setSplitScreenMode(7);
        assertTrue(split.isLayoutRequested());

        // The user leaving removes the tile and ends the subscription to channel 1.
        engine().userLeave((short) 77);
        idle();
        assertNull(videos(room).findVideoByUid((short) 77));
        assertFalse(engine().isVideoSubscribed((short) 77, 1));
    }

    private static void measure(View view, int width, int height) {
        // Exact specs followed by layout at the origin give the view the stated size, as a real
        // layout pass would.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void synchronisedShowSwitchesTheDataView() {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        SplitScreenLayout split = (SplitScreenLayout) room.findViewById(R.id.conf_with_data_main_split);
        room.findViewById(R.id.conf_with_data_menu_more).performClick();
        room.getFragmentManager().executePendingTransactions();
        ViewGroup followRow = (ViewGroup) room.findViewById(R.id.conf_set_conf_follow_conf);
        // The follow switch is the last child of the follow row. The first click turns following
        // off, so a synchronised whiteboard is not shown; the second turns it back on, so the
        // whiteboard shows and the meeting info view is hidden.
        View follow = followRow.getChildAt(followRow.getChildCount() - 1);
        follow.performClick();
        engine().showModule(2, true, false);
        idle();
        assertFalse("not following", split.isConfDataShowing());
        follow.performClick();
        engine().showModule(2, true, false);
        idle();
        assertTrue(split.isConfDataShowing());
        assertEquals(View.GONE, room.findViewById(R.id.conf_with_data_main_conf_info).getVisibility());
    }

    @Test
    public void settingsMenuShowsTheMeetingAndExits() {
        String meetingId = createMeeting("物理", "pwd");
        ConfWithDataActivity room = join(meetingId, "pwd");
        room.findViewById(R.id.conf_with_data_menu_more).performClick();
        // The info page shows the meeting id and topic; clicking its title goes back to the menu,
        // whose exit item opens the leave dialog with its third button.
        room.findViewById(R.id.conf_set_conf_info_container).performClick();
        room.getFragmentManager().executePendingTransactions();
        assertEquals(meetingId, ((TextView) room.findViewById(R.id.info_tv_meeting_id)).getText().toString());
        assertEquals("物理", ((TextView) room.findViewById(R.id.info_tv_meeting_topic)).getText().toString());
        room.findViewById(R.id.conf_info_title).performClick();
        room.getFragmentManager().executePendingTransactions();
        room.findViewById(R.id.conf_set_exit).performClick();
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.dlg_tb_btn_other).getVisibility());
    }

    @Test
    public void lowBitrateShowsTheBanner() throws Exception {
        ConfWithDataActivity room = join(newMeetingId(), "pwd");
        // Reads the private banner field by reflection. It stays null until a downlink bitrate
        // report of 20 creates the network banner.
        Field banner = ConfWithDataActivity.class.getDeclaredField("mwndCheckNet");
        banner.setAccessible(true);
        assertNull(banner.get(room));
        engine().downBitrate(20, "wlan0", 2);
        idle();
        assertTrue(banner.get(room) instanceof TbPopwndNotificaition);
    }

    @Override
    public boolean TbConfKit_OnMeetingCreated(Context context, long confID, String meetingID, String hostKey) {
        // Each callback logs its event and returns false.
        kitEvents.add("created:" + confID);
        return false;
    }

    @Override
    public boolean TbConfKit_OnMeetingJoined(Context context, long confID, String meetingID, boolean bVideoConf) {
        kitEvents.add("joined:" + confID);
        return false;
    }

    @Override
    public boolean TbConfKit_OnMeetingLeft(Context context, long confID, String meetingID, boolean bVideoConf) {
        kitEvents.add("left:" + confID);
        return false;
    }

    @Override
    public boolean TbConfKit_OnUserJoined(Context context, CTBUserEx userInfo) {
        kitEvents.add("userJoined:" + userInfo.name);
        return false;
    }

    @Override
    public boolean TbConfKit_OnUserUpdate(Context context, CTBUserEx userInfo) {
        // User updates, user departures and the invite view are not logged; these callbacks only
        // return false.
        return false;
    }

    @Override
    public boolean TbConfKit_OnUserLeft(Context context, CTBUserEx userInfo) {
        return false;
    }

    @Override
    public boolean TbConfKit_On3rdInvitedViewShowed(Context context, ViewGroup view) {
        return false;
    }
}

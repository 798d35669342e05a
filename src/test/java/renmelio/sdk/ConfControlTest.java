/*
 * Tests meeting control through the RENMELIO conference kit: module setup by mask, join, create,
 * leave, kick, reconnect and user changes. Each test acts through kit() or drives the engine
 * object from the remote side. It then runs the main looper with idle() and compares, in order,
 * the events ConfTestBase recorded as tagged strings. Error codes in those events are longs whose
 * expected values pack one number into the upper 32 bits and another into the lower 32.
 */
package renmelio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorraria.joinconf.TBConfManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs C1 to C6 through RENMELIO's kits, with the engine and web-service stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ConfControlTest extends ConfTestBase {

    @Test
    public void initBuildsTheKitsTheMaskAsksFor() {
        // The default mask from ConfTestBase builds the audio, video, toolbar, user-list and
        // whiteboard kits.
        assertNotNull(RENMELIO.getInstance().getAudioModuleKit());
        assertNotNull(RENMELIO.getInstance().getVideoModuleKit());
        assertNotNull(RENMELIO.getInstance().getConfToolbarModuleKit());
        assertNotNull(RENMELIO.getInstance().getConfUserListModuleKit());
        assertNotNull(RENMELIO.getInstance().getWBUIModuleKit());
        assertEquals(0, kit().unInitModule());
        // After unInitModule the kit getters return null.
        assertNull(RENMELIO.getInstance().getVideoModuleKit());
        // Initialising again with mask 0x3 builds the audio kit but not the toolbar kit; the
        // @After unInitModule still runs afterwards.
        kit().initModule(TBConfManager.toJsonForConfCmdLineInit(com.tb.education.EduServerProcess.address(), true, 0x3, 3));
        assertNotNull(RENMELIO.getInstance().getAudioModuleKit());
        assertNull(RENMELIO.getInstance().getConfToolbarModuleKit());
    }

    @Test
    public void joinReportsInfoThenJoinedThenSelf() throws Exception {
        String meetingId = join();
        // The first event carries the meeting info JSON after the "info:" prefix, which
        // substring(5) strips exactly.
        assertTrue(events.get(0), events.get(0).startsWith("info:"));
        assertEquals(meetingId, new JSONObject(events.get(0).substring(5)).getString("meetingId"));
        // Join succeeds with code 0 and is not a rejoin; the self uid follows as the third event.
        assertEquals("joined:0:false", events.get(1));
        short self = engine().ConfGetSelfUserInfo().uid;
        assertEquals("self:" + self, events.get(2));
        // Host moves from uid 0 to self, so the only user in a new meeting becomes host.
        assertTrue(events.contains("host:0>" + self));
        assertTrue(RENMELIO.getInstance().getConfUserListModuleKit().isSelfHost());
    }

    @Test
    public void wrongPasswordFailsWithTheWebReason() {
        String meetingId = join();
        // Leaving first lets the same meeting, which now exists on the server, be joined again
        // with the wrong password.
        kit().leaveConf(false);
        idle();
        events.clear();
        kit().joinConf(TBConfManager.toJsonForJoinConfCmdLine(meetingId, "wrong", "Han Mei", "hanmei", 0, ""));
        idle();
        // Expects a single joined event with code (2 << 32) | 50308 = 8589984900, and no info
        // event before it.
        assertEquals("[joined:" + ((2L << 32) | 50308) + ":false]", events.toString());
    }

    @Test
    public void missingJoinFieldsAreRefused() {
        // Without meetingId, joinConf returns 6 at once; with userType 1 it returns 7. Neither
        // call reaches the listener.
        assertEquals(6, kit().joinConf("{\"meetingPassword\":\"p\",\"displayname\":\"d\"}"));
        assertEquals(7, kit().joinConf("{\"meetingId\":\"1\",\"meetingPassword\":\"p\",\"displayname\":\"d\",\"userType\":1}"));
        idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void createReportsTheMeetingThenJoinsIt() throws Exception {
        kit().createConf(TBConfManager.toJsonForCreateConfCmdLine("pwd", "Li Lei", "lilei", "Maths", 0, ""));
        idle();
        assertTrue(events.get(0), events.get(0).startsWith("created:0:"));
        // The JSON after the "created:0:" prefix holds the new meetingId and the password that was
        // given.
        JSONObject created = new JSONObject(events.get(0).substring("created:0:".length()));
        assertEquals("pwd", created.getString("meetingPassword"));
        events.clear();
        kit().joinConf(TBConfManager.toJsonForJoinConfCmdLine(created.getString("meetingId"), "pwd", "Li Lei", "lilei", 0, ""));
        idle();
        JSONObject info = new JSONObject(events.get(0).substring(5));
        // The topic given at creation comes back in the meeting info on join.
        assertEquals("Maths", info.getString("meetingTopic"));
        assertEquals("joined:0:false", events.get(1));
    }

    @Test
    public void leaveEndsQuietly() {
        join();
        events.clear();
        assertEquals(0, kit().leaveConf(false));
        idle();
        // A voluntary leave reports (1 << 32) | 17 = 4294967313, with no rejoin.
        assertEquals("[left:" + ((1L << 32) | 17) + ":false]", events.toString());
    }

    @Test
    public void kickEndsWithTheServerReason() {
        join();
        events.clear();
        engine().serverLeave(6);
        idle();
        // A server-side removal with reason 6 reports (3 << 32) | 6 = 12884901894, again without
        // rejoin.
        assertEquals("[left:" + ((3L << 32) | 6) + ":false]", events.toString());
    }

    @Test
    public void lostConnectionAsksToRejoinAndRejoins() {
        join();
        events.clear();
        engine().loseConnection(204);
        idle();
        // Connection loss reports (3 << 32) | 204 with bReJoin true, asking the screen to rejoin.
        assertEquals("left:" + ((3L << 32) | 204) + ":true", events.get(0));
        assertTrue(kit().reJoinConf());
        idle();
        assertEquals("joined:0:true", events.get(1));
        // getNextScheduledTaskTime is zero when nothing is scheduled, so a non-zero value shows a
        // delayed task is still queued after the rejoin.
        assertFalse("the heartbeat runs on", shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        events.clear();
        kit().leaveConf(false);
        idle();
        // Leaving after a rejoin reports the same code as an ordinary leave.
        assertEquals("[left:" + ((1L << 32) | 17) + ":false]", events.toString());
    }

    @Test
    public void usersJoiningAndLeavingReachTheListenerAndTheList() {
        join();
        short self = engine().ConfGetSelfUserInfo().uid;
        events.clear();
        engine().userJoin((short) 77, "Wang");
        // Only the join is idled on its own; the rename, presenter change and leave are queued
        // together and must still arrive in that order.
        idle();
        engine().userRename((short) 77, "Wang Fang");
        engine().modifyPresenter((short) 77);
        engine().userLeave((short) 77);
        idle();
        assertEquals("[userJoin:77:Wang, userUpdate:77:Wang Fang, presenter:" + self + ">77, userLeft:77]", events.toString());
        assertNull(RENMELIO.getInstance().getConfUserListModuleKit().userInfoByUid((short) 77));
        // The presenter moved from self to uid 77 before 77 left, so self is not presenter and 77
        // is gone from the list.
        assertEquals(false, RENMELIO.getInstance().getConfUserListModuleKit().isSelfPresenter());
    }
}

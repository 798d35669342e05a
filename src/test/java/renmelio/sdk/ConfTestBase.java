/*
 * Base for the conference tests. Before each test it initialises RENMELIO and the conference
 * module against the running education server and registers itself for module, role and sync
 * notifications; after each test it uninitialises the module. Every notification it receives is
 * appended to events as a tagged string such as "joined:0:false" or "presenter:12>77", so tests
 * can compare the exact order of what reached the screen. join() opens a fresh meeting and runs
 * the main looper, so the join notifications are recorded before it returns.
 */
package renmelio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.CTBUserEx;
import com.dorraria.joinconf.TBConfManager;
import com.tb.education.EduServerProcess;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import renmelio.sdk.interfacekit.ITBUIConfModuleKit;
import renmelio.sdk.listener.ITBUIConfModuleListener;
import renmelio.sdk.listener.ITBUIConfRoleListener;
import renmelio.sdk.listener.ITBUIConfSYNCListener;

/** Sets the SDK's module up as TBConfUISDK does and records what reaches the screen's listeners. */
public abstract class ConfTestBase implements ITBUIConfModuleListener, ITBUIConfRoleListener, ITBUIConfSYNCListener {

    /**
     * Filled by the listener methods below, in the order the notifications arrive.
     */
    protected final List<String> events = new ArrayList<String>();
    /**
     * Static, so meeting ids keep rising across all tests in the JVM while the server process
     * lives on between them.
     */
    private static int sNextMeeting = 5000;

    /**
     * The module mask passed to initModule; subclasses can override it to build a different set of
     * kits.
     */
    protected int moduleMask() {
        return 1471;
    }

    @Before
    public void setUpModule() {
        RENMELIO.getInstance().init(RuntimeEnvironment.getApplication(), TBConfManager.toJsonForInitSDK("site-key", "site-pwd"));
        // Uses the education server's host:port, which also starts that server if no earlier test
        // has.
        kit().initModule(TBConfManager.toJsonForConfCmdLineInit(EduServerProcess.address(), true, moduleMask(), 3));
        kit().setConfUIListener(this);
        kit().setConfRoleListener(this);
        kit().setConfUISYNCListener(this);
    }

    @After
    public void tearDownModule() {
        // Runs after every test, so the next test starts from a fresh init.
        kit().unInitModule();
    }

    protected static ITBUIConfModuleKit kit() {
        return RENMELIO.getInstance().getConfUIModuleKit();
    }

    protected static TBConfMgr engine() {
        return TBConfMgr.getInstance();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String newMeetingId() {
        // Post-increment: the first call returns "5000", the next "5001".
        return String.valueOf(sNextMeeting++);
    }

    /** Joins a new meeting as the only user, so the self user is host and presenter. */
    protected String join() {
        String meetingId = newMeetingId();
        kit().joinConf(TBConfManager.toJsonForJoinConfCmdLine(meetingId, "pwd", "Li Lei", "lilei", 0, ""));
        // Runs the main looper so the join callbacks posted there are recorded before this
        // returns.
        idle();
        return meetingId;
    }

    @Override
    public boolean TbConfNotification_OnMeetingCreated(long errcode, String errMsg, String json) {
        events.add("created:" + errcode + ":" + json);
        return false;
    }

    @Override
    public boolean TbConfNotification_OnMeetingInfo(String json) {
        events.add("info:" + json);
        return false;
    }

    @Override
    public boolean TbConfNotification_OnMeetingJoined(long errcode, String errMsg, boolean bReJoin) {
        events.add("joined:" + errcode + ":" + bReJoin);
        return false;
    }

    @Override
    public boolean TbConfNotification_OnMeetingLeft(long errcode, String errMsg, boolean bReJoin) {
        events.add("left:" + errcode + ":" + bReJoin);
        return false;
    }

    @Override
    public boolean TbConfNotification_OnUserJoin(CTBUserEx user) {
        // User join and update events record uid and name; userLeft records only the uid.
        events.add("userJoin:" + user.uid + ":" + user.name);
        return false;
    }

    @Override
    public boolean TbConfNotification_OnUserUpdate(CTBUserEx user) {
        events.add("userUpdate:" + user.uid + ":" + user.name);
        return false;
    }

    @Override
    public boolean TbConfNotification_OnUserLeft(CTBUserEx user) {
        events.add("userLeft:" + user.uid);
        return false;
    }

    @Override
    public boolean TbConfRole_OnRecvSelf(short uid) {
        events.add("self:" + uid);
        return false;
    }

    @Override
    public boolean TbConfRole_OnRecvModifyPresenter(short oldUid, short newUid) {
        events.add("presenter:" + oldUid + ">" + newUid);
        return false;
    }

    @Override
    public boolean TbConfRole_OnRecvModifyHost(short oldUid, short newUid) {
        events.add("host:" + oldUid + ">" + newUid);
        return false;
    }

    @Override
    public void TbConfNotification_showModule(int nModuleId, boolean bSynchShow, boolean bCloseOtherSynchItem) {
        events.add("show:" + nModuleId + ":" + bSynchShow);
    }
}

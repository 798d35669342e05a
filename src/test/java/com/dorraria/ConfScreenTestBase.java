/*
 * Base class for Robolectric tests that drive the conference room. Before each test it clears a
 * static click timestamp, initialises the UI SDK, creates its module against the local education
 * server, and builds a plain caller activity. Tests ask the SDK to join through join(). openRoom()
 * then builds ConfWithDataActivity from the intent the SDK started on that caller. After each test
 * the room is shut down first, and only then is the module destroyed.
 */
package com.dorraria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorraria.activity.ConfWithDataActivity;
import com.dorraria.export.TBConfUISDK;
import com.dorraria.joinconf.TBConfManager;
import com.tb.conf.api.TBConfMgr;
import com.tb.education.EduServerProcess;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the conference room the way the app does, through TBConfUISDK, against the stand-ins. */
public abstract class ConfScreenTestBase {

    /**
     * Static, so ids keep rising across every test in the run: the first call returns "7000" and
     * the next returns "7001".
     */
    private static int sNextMeeting = 7000;
    /**
     * Plain activity handed to the SDK as the launching context; openRoom reads the intent that
     * was started from it.
     */
    protected Activity caller;
    protected ActivityController<ConfWithDataActivity> room;

    @Before
    public void setUpSdk() throws Exception {
        // The fast-click guard keeps the last click time across tests, while each test's clock
        // starts again.
        java.lang.reflect.Field lastClick = tb.base.utils.OtherUtils.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // Initialisation must come before createModule, which points the module at the local
        // server's address.
        TBConfUISDK.getInstance().initTBUISDK(RuntimeEnvironment.getApplication(), TBConfManager.toJsonForInitSDK("site-key", "site-pwd"));
        TBConfUISDK.getInstance().createModule("{\"sitename\":\"" + EduServerProcess.address() + "\"}");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDownSdk() {
        if (room != null) {
            // The room is paused, stopped and destroyed while the module it joined still exists.
            room.pause().stop().destroy();
        }
        TBConfUISDK.getInstance().destroyModule();
        // Runs main-looper work posted by the teardown before the test ends.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static TBConfMgr engine() {
        return TBConfMgr.getInstance();
    }

    protected static String newMeetingId() {
        return String.valueOf(sNextMeeting++);
    }

    /** Opens the room from the intent the SDK started, and lets it join. */
    protected ConfWithDataActivity openRoom() {
        // getNextStartedActivity consumes the intent, so each join pairs with exactly one openRoom
        // call.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        room = Robolectric.buildActivity(ConfWithDataActivity.class, intent).setup();
        room.get().onWindowFocusChanged(true);
        // Advances the main-looper clock by one second so delayed joining work runs; the following
        // idle() then runs whatever that work posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        idle();
        return room.get();
    }

    /** A teacher's meeting with a topic, made on the site's web service. */
    protected static String createMeeting(String topic, String password) {
        // One-slot array so the anonymous listener can hand back the id; it stays null if the
        // success callback has not run by the time idle() returns.
        final String[] id = new String[1];
        new com.tb.webservice.api.ConfWebService().createConf(new com.tb.webservice.api.ITbWebListener() {
            public void onWSPreExecute() {
            }

            public void onWSPostExecuteSuc(com.tb.webservice.base.BaseResultDTO result) {
                id[0] = ((com.tb.webservice.struct.conf.CreateConfReturnDTO) result).meetingId;
            }

            public void onWSPostExecuteFail(com.tb.webservice.base.BaseResultDTO result) {
            }
        }, new com.tb.webservice.struct.conf.CreateConfInfo("k", "p", "", "site", "teacher", "Teacher", topic, password));
        // Runs queued main-looper work so the web-service reply can reach the listener before
        // id[0] is read.
        idle();
        return id[0];
    }

    protected static android.app.Dialog latestDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    protected ConfWithDataActivity join(String meetingId, String password) {
        // Needs setUpSdk to have run first; the join starts an activity from caller, which
        // openRoom then picks up and builds.
        TBConfUISDK.getInstance().joinConf(caller, TBConfManager.toJsonForJoinConfCmdLine(meetingId, password, "Li Lei", "lilei", 0, ""));
        return openRoom();
    }
}

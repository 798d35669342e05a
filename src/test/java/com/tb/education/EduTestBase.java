/*
 * Shared base for the app's Robolectric tests. Before every test it points SchoolInfoUtils at the
 * running education server and clears the signed-in user, school and session, so no state carries
 * over between tests. Subclasses drive screens with the helpers here: signIn chooses the school,
 * fills the login form, clicks and waits for the next activity. waitUntil is the polling loop
 * behind every wait, because server replies arrive on other threads and land on the main looper.
 */
package com.tb.education;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.Utils.UserInfoUtils;
import com.tb.education.manager.OkHttpClientManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Points the app at the education server stand-in and starts each test signed out with no school chosen. */
public abstract class EduTestBase {

    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc123";

    @Before
    public void resetApp() {
        // Calling address() here also starts the server on the first test that runs.
        SchoolInfoUtils.baseUrl = "http://" + EduServerProcess.address() + "/api/public/";
        SchoolInfoUtils.setNull();
        UserInfoUtils.setNull();
        UserInfoUtils.phoneNumber = null;
        UserInfoUtils.phoneNumberS = null;
        OkHttpClientManager.SESSIONID = "";
    }

    /** Runs the main looper until the condition holds (replies come from the server on other threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        // 200 rounds with a 25 ms sleep give up after about five seconds of sleeping, plus the
        // time spent idling.
        for (int i = 0; i < 200; i++) {
            // Queued main-looper work runs first, so callbacks posted from network threads take
            // effect before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
                Thread.sleep(25);
            } catch (Exception e) {
                // A condition that throws, or an interrupted sleep, fails the test at once instead
                // of being retried.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The school of the seed file, as SchoolInfoActivity sets it. */
    protected static void chooseSchool() {
        String[] address = EduServerProcess.address().split(":");
        SchoolInfoUtils.schoolId = 1;
        SchoolInfoUtils.schoolName = "阳光实验学校";
        SchoolInfoUtils.schoolUrl = address[0];
        SchoolInfoUtils.port = address[1];
    }

    /** Signs in as the given user through the login form; returns the screen it opened. */
    protected static Intent signIn(String phone, String password) {
        // The school is chosen before the login screen is built, so the screen starts with a
        // school already in place.
        chooseSchool();
        Activity login = Robolectric.buildActivity(com.tb.education.login.view.LoginActivity.class).setup().get();
        type(login, R.id.userName_et, phone);
        type(login, R.id.password_et, password);
        login.findViewById(R.id.login_tv).performClick();
        return waitForStart(login);
    }

    protected static Intent waitForStart(final Activity activity) {
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so this yields the first
                // activity started since the last check, and a second wait would see the next one.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

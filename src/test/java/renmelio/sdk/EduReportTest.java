/*
 * Checks that a class in session makes the app report study time to the site server. It joins a
 * conference, sets the class status to 2, and advances the main looper's clock by 241 seconds. It
 * then reads the online time back from the site and checks that it falls within one report chain's
 * bounds.
 */
package renmelio.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorraria.joinconf.TBConfManager;
import com.tb.education.EduServerProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** Job C17: with the edu bit and class status 2, the online time is reported to the site on this machine. */
@RunWith(RobolectricTestRunner.class)
public class EduReportTest extends ConfTestBase {

    @Override
    protected int moduleMask() {
        // 1471 lacks bit 0x200, so the mask becomes 1983.
        return 1471 | 0x200;
    }

    private static String studyInfo() throws Exception {
        // Opening the output stream turns this request into a form POST to the site's public API.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + EduServerProcess.address() + "/api/public/").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("service=Course.GetCourseStudyInfo&course_id=3&user_name=13800000002".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole response body.
            return s.useDelimiter("\\A").next();
        }
    }

    private static long onlineTime() throws Exception {
        // Takes the digits after "onlineTime" and any quotes or colon; no match gives 0.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("onlineTime\\W+(\\d+)").matcher(studyInfo());
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    @Test
    public void onlineTimeIsReportedWhileTheClassIsInSession() throws Exception {
        assertTrue(studyInfo().contains("该学生在该课堂无听课记录"));
        kit().joinConf(TBConfManager.toJsonForJoinConfCmdLine("80021", "s1pwd", "韩梅梅", "13800000002", 0, ""));
        idle();
        engine().classStatus(1, 2, System.currentTimeMillis() / 1000);
        // A repeated status 2 adds no second chain of reports.
        engine().classStatus(2, 2, System.currentTimeMillis() / 1000);
        idle();
        // Runs the tasks scheduled on the main looper across 241 virtual seconds without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(241));
        // One chain has reported between 121 and 241 seconds by now; two would exceed 241.
        for (int i = 0; i < 50 && onlineTime() < 121; i++) {
            // Reports travel over real HTTP, so this polls for up to 5 seconds for the first.
            Thread.sleep(100);
        }
        // Gives a duplicate report time to land before the final read.
        Thread.sleep(500);
        long online = onlineTime();
        assertTrue(String.valueOf(online), online >= 121 && online <= 241);
        // Moves the class out of session (status 3) before the test ends.
        engine().classStatus(2, 3, 0);
        idle();
    }
}

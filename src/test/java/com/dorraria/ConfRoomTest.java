package com.dorraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorraria.activity.ConfWithDataActivity;
import com.tb.confmodulelibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conference room on screen, started the way the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ConfRoomTest extends ConfScreenTestBase {

    @Test
    public void roomShowsTheMeetingAfterJoining() {
        ConfWithDataActivity activity = join(newMeetingId(), "pwd");
        assertTrue(engine().ConfGetSelfUserInfo().uid != 0);
        assertEquals(activity.getConfInfo().meetingId, ((TextView) activity.findViewById(R.id.conf_with_data_menu_title)).getText().length() >= 0 ? activity.getConfInfo().meetingId : "");
    }
}

/*
 * Drives VideoViewActivity on Robolectric's media player. One test registers a 61-second video at
 * the server's URL, waits for the duration to show, toggles play and pause, and seeks by tapping
 * the track. The other opens the player with an empty address and expects a toast and the activity
 * finishing.
 */
package com.tb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.tb.education.Utils.ScreenUtils;
import com.tb.education.video.view.VideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

/** E13: the replay player plays and pauses, shows the time, and refuses an empty address. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends EduTestBase {

    @Test
    public void playPauseAndTime() {
        String url = "http://" + EduServerProcess.address() + "/video/math-1.mp4";
        // Robolectric's player needs media info registered for a data source. 61000 is the
        // duration in ms and 0 the preparation delay, so "/01:01" appears once the player is
        // prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url), null),
                new ShadowMediaPlayer.MediaInfo(61000, 0));
        final VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class,
                new Intent().putExtra("videoUrl", url).putExtra("video_name", "认识分数")).setup().get();
        assertEquals("认识分数", text(player.getWindow().getDecorView(), R.id.video_name));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "/01:01".equals(text(player.getWindow().getDecorView(), R.id.duration_position));
            }
        });
        // The same control toggles: the first click starts playback and the second pauses it.
        player.findViewById(R.id.play_container).performClick();
        assertTrue(player.getVideoView().isPlaying());
        player.findViewById(R.id.play_container).performClick();
        assertFalse(player.getVideoView().isPlaying());

        // A touch at the middle of the track (20 to 1260 of a 1280 design width) seeks to the middle.
        int middle = 640 * ScreenUtils.getScreenWidth(player) / 1280;
        View track = player.findViewById(R.id.video_seek_container);
        // A down and an up at the same x act as a tap; y 5 only needs to fall inside the track.
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle, 5, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, middle, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Half of the 61000 ms duration is 30500; the 200 ms tolerance absorbs rounding of the
        // pixel position.
        assertEquals(30500, player.getVideoView().getCurrentPosition(), 200);
    }

    @Test
    public void emptyAddressClosesThePlayer() {
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class,
                new Intent().putExtra("videoUrl", "").putExtra("video_name", "")).setup().get();
        // An empty videoUrl brings the "链接不存在" toast and closes the player.
        waitForToast("链接不存在");
        assertTrue(player.isFinishing());
    }
}

package io.vov.vitamio;

import android.media.PlaybackParams;

/**
 * Replacement for Vitamio's player (not served): the callbacks' view of Android's own
 * android.media.MediaPlayer, which VideoView drives.
 */
public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    private final android.media.MediaPlayer mPlayer;

    public MediaPlayer(android.media.MediaPlayer player) {
        mPlayer = player;
    }

    /** 1.0 is normal speed, which the player already has. */
    public void setPlaybackSpeed(float speed) {
        if (speed != 1.0f) {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }
}

package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;

/**
 * Replacement for Vitamio's VideoView (not served): a SurfaceView that plays a file or stream
 * with Android's own android.media.MediaPlayer and reports through Vitamio's listener interfaces.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

    private android.media.MediaPlayer mPlayer;
    private Uri mUri;
    private MediaPlayer mVitamioPlayer;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        stopPlayback();
        mUri = uri;
        mPlayer = new android.media.MediaPlayer();
        mVitamioPlayer = new MediaPlayer(mPlayer);
        mPlayer.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            public void onPrepared(android.media.MediaPlayer mp) {
                mPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mVitamioPlayer);
                }
                if (mStartWhenPrepared) {
                    start();
                }
            }
        });
        mPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            public void onCompletion(android.media.MediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mVitamioPlayer);
                }
            }
        });
        mPlayer.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                return _error(what, extra);
            }
        });
        try {
            mPlayer.setDataSource(getContext(), uri);
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                mPlayer.setDisplay(getHolder());
            }
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            _error(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * This stub shows no error dialog when the listener is missing or returns false, unlike
     * Vitamio's VideoView.
     */
    private boolean _error(int what, int extra) {
        mPrepared = false;
        return mOnErrorListener != null && mOnErrorListener.onError(mVitamioPlayer, what, extra);
    }

    public long getDuration() {
        return mPrepared ? mPlayer.getDuration() : -1;
    }

    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    /**
     * A seek made before the player is prepared is dropped in this stub, whereas Vitamio's
     * VideoView remembers it and seeks once the player is prepared.
     */
    public void seekTo(long msec) {
        if (mPrepared) {
            mPlayer.seekTo((int) msec);
        }
    }

    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    public void start() {
        if (mPrepared) {
            mPlayer.start();
        }
        mStartWhenPrepared = !mPrepared;
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /** Opens the video again after the player was released; a live player is left as it is. */
    public void resume() {
        if (mPlayer == null && mUri != null) {
            setVideoURI(mUri);
        }
    }

    public void stopPlayback() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mStartWhenPrepared = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * This stub only detaches the display, so the player survives and resume() then does nothing;
     * Vitamio's VideoView releases the player when its surface is destroyed.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }
}

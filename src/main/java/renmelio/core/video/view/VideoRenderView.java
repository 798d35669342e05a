/*
 * Tracks two flags, whether the surface exists and whether play was asked for, and tells the play
 * listener to start only when both hold, whichever turns true last. A surface size change or a
 * scale change while playing sends an update with the current surface. Losing the surface while
 * playing sends a stop but keeps the play request, so a new surface starts the stream again; only
 * stopPlay ends the request. The surface listener separately hears each creation and destruction.
 */
package renmelio.core.video.view;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The view a remote video stream is drawn on. Its surface's life and its play state drive the
 * listeners: the stream is handed to the decoder while it plays and its surface exists.
 */
public class VideoRenderView extends SurfaceView implements SurfaceHolder.Callback
{
    public interface IVideoRenderPlayListener
    {
        void IVideoPlayListener_OnMediaStartPlayVideo(Surface surface, short uid, int nViewId, int nDevType, int nPlayerCode);

        void IVideoPlayListener_OnMediaUpdateRenderWindow(Surface surface, short uid, int nViewId, int nDevType, int nPlayerCode);

        void IVideoPlayListener_OnMediaStopPlayVideo(short uid, int nViewId, int nDevType, int nPlayerCode);
    }

    public interface IVideoRenderSurfaceViewListener
    {
        void IVideoPlayerSurfaceViewListener_OnSurfaceViewCreated(short uid, int nViewId, int nDevType);

        void IVideoPlayerSurfaceViewListener_OnSurfaceViewDestroyed(short uid, int nViewId, int nDevType);
    }

    private final short mnUid;
    private final int mnViewId;
    private final int mnDevType;
    private final IVideoRenderPlayListener mPlayListener;
    private final IVideoRenderSurfaceViewListener mSurfaceListener;
    private boolean mbSurfaceCreate = false;
    private boolean mbPlaying = false;
    /**
     * Sent as the player code in every play callback; 0 until setScaleType is called.
     */
    private int mnScaleType = 0;

    public VideoRenderView(Context context, short uid, int nViewId, int nDevType,
                           IVideoRenderPlayListener playListener, IVideoRenderSurfaceViewListener surfaceListener)
    {
        super(context);
        mnUid = uid;
        mnViewId = nViewId;
        mnDevType = nDevType;
        mPlayListener = playListener;
        mSurfaceListener = surfaceListener;
        getHolder().addCallback(this);
    }

    public boolean isSurfaceCreate()
    {
        return mbSurfaceCreate;
    }

    public void startPlay()
    {
        mbPlaying = true;
        // Without a surface the start waits for surfaceCreated.
        if (mbSurfaceCreate)
        {
            mPlayListener.IVideoPlayListener_OnMediaStartPlayVideo(getHolder().getSurface(), mnUid, mnViewId, mnDevType, mnScaleType);
        }
    }

    public void stopPlay()
    {
        // A stop with no prior startPlay sends nothing.
        if (mbPlaying)
        {
            mbPlaying = false;
            mPlayListener.IVideoPlayListener_OnMediaStopPlayVideo(mnUid, mnViewId, mnDevType, mnScaleType);
        }
    }

    /** How the video fills the view; handed to the decoder as its player code. */
    public void setScaleType(int nScaleType)
    {
        mnScaleType = nScaleType;
        // The value is stored either way and used by the next start when nothing is shown yet.
        if (mbPlaying && mbSurfaceCreate)
        {
            mPlayListener.IVideoPlayListener_OnMediaUpdateRenderWindow(getHolder().getSurface(), mnUid, mnViewId, mnDevType, mnScaleType);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        mbSurfaceCreate = true;
        // The surface listener is told before the decoder gets the surface.
        if (mSurfaceListener != null)
        {
            mSurfaceListener.IVideoPlayerSurfaceViewListener_OnSurfaceViewCreated(mnUid, mnViewId, mnDevType);
        }
        if (mbPlaying)
        {
            mPlayListener.IVideoPlayListener_OnMediaStartPlayVideo(holder.getSurface(), mnUid, mnViewId, mnDevType, mnScaleType);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // This callback only comes while the surface exists, so only the play flag is checked.
        if (mbPlaying)
        {
            mPlayListener.IVideoPlayListener_OnMediaUpdateRenderWindow(holder.getSurface(), mnUid, mnViewId, mnDevType, mnScaleType);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        mbSurfaceCreate = false;
        // mbPlaying stays true so the next surfaceCreated resumes; the decoder stops before the
        // surface listener hears the surface is gone.
        if (mbPlaying)
        {
            mPlayListener.IVideoPlayListener_OnMediaStopPlayVideo(mnUid, mnViewId, mnDevType, mnScaleType);
        }
        if (mSurfaceListener != null)
        {
            mSurfaceListener.IVideoPlayerSurfaceViewListener_OnSurfaceViewDestroyed(mnUid, mnViewId, mnDevType);
        }
    }
}

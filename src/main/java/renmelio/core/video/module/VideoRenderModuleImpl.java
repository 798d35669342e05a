/*
 * Implements the render kit with a map from a user/option/type key to a VideoRenderView, and
 * forwards each view's Surface to the engine through RenderVideoEvent. createVideoRender makes
 * this object the play listener of every view it builds, so start, update and stop notifications
 * return here with the view id. unInitModule stops every view and empties the map. destroyRes then
 * drops the context and the RenderVideoEvent.
 */
package renmelio.core.video.module;

import android.content.Context;
import android.view.Surface;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import renmelio.core.video.view.VideoRenderView;

/**
 * Keeps the annotation's shared-video views, by user, render option and play type, and hands
 * their surfaces to the engine through RenderVideoEvent.
 */
public class VideoRenderModuleImpl implements IVideoRenderModuleKit, VideoRenderView.IVideoRenderPlayListener
{
    private Context mContext;
    private RenderVideoEvent mRenderVideoEvent;
    private final Map<String, VideoRenderView> mViews = new HashMap<String, VideoRenderView>();

    public VideoRenderModuleImpl(Context context, RenderVideoEvent renderVideoEvent)
    {
        mContext = context;
        mRenderVideoEvent = renderVideoEvent;
    }

    public void initModule()
    {
    }

    public void unInitModule()
    {
        for (VideoRenderView view : mViews.values())
        {
            view.stopPlay();
        }
        mViews.clear();
    }

    public void destroyRes()
    {
        unInitModule();
        mContext = null;
        mRenderVideoEvent = null;
    }

    private static String _key(short uid, int videoRenderOption, int videoPlayType)
    {
        // For example, uid 12, option 1 and type 2 give "12/1/2". The separator keeps uid 1 with
        // option 12 apart from uid 11 with option 2.
        return uid + "/" + videoRenderOption + "/" + videoPlayType;
    }

    @Override
    public View createVideoRender(short uid, int videoRenderOption, int videoPlayType, int nChannel,
                                  VideoRenderView.IVideoRenderSurfaceViewListener listener)
    {
        // nChannel is not handed to the view.
        VideoRenderView view = new VideoRenderView(mContext, uid, videoRenderOption, videoPlayType, this, listener);
        // A second create for the same triple replaces the map entry without stopping the earlier
        // view.
        mViews.put(_key(uid, videoRenderOption, videoPlayType), view);
        return view;
    }

    @Override
    public void destroyVideoRender(short uid, int videoRenderOption, int videoPlayType)
    {
        // remove returns the view so it can be stopped after leaving the map; an unknown triple is
        // a no-op.
        VideoRenderView view = mViews.remove(_key(uid, videoRenderOption, videoPlayType));
        if (view != null)
        {
            view.stopPlay();
        }
    }

    @Override
    public void startPlayVideoRender(short uid, int videoRenderOption, int videoPlayType)
    {
        VideoRenderView view = mViews.get(_key(uid, videoRenderOption, videoPlayType));
        if (view != null)
        {
            view.startPlay();
        }
    }

    @Override
    public void stopPlayVideoRender(short uid, int videoRenderOption, int videoPlayType)
    {
        VideoRenderView view = mViews.get(_key(uid, videoRenderOption, videoPlayType));
        if (view != null)
        {
            view.stopPlay();
        }
    }

    @Override
    public void IVideoPlayListener_OnMediaStartPlayVideo(Surface surface, short uid, int nViewId, int nDevType, int nPlayerCode)
    {
        mRenderVideoEvent.startPlayVideoRender(surface, uid, nViewId, nDevType, nPlayerCode);
    }

    @Override
    public void IVideoPlayListener_OnMediaUpdateRenderWindow(Surface surface, short uid, int nViewId, int nDevType, int nPlayerCode)
    {
        mRenderVideoEvent.updateRenderWindow(surface, uid, nViewId, nDevType, nPlayerCode);
    }

    @Override
    public void IVideoPlayListener_OnMediaStopPlayVideo(short uid, int nViewId, int nDevType, int nPlayerCode)
    {
        // After destroyRes clears mRenderVideoEvent, stop notifications that views send late are
        // ignored.
        if (mRenderVideoEvent != null)
        {
            mRenderVideoEvent.stopPlayVideoRender(null, uid, nViewId, nDevType, nPlayerCode);
        }
    }
}

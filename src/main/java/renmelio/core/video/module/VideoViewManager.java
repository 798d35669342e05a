/*
 * Keeps one local camera preview and any number of remote render views keyed by user id and
 * channel, adding each to its parent container at full size and taking it out again. Binding
 * creates the view and adds it; unbinding detaches it; unInitModule closes the camera and detaches
 * every view. A render view's key stays in the map from bind until unbind or unInitModule, and the
 * map decides whether a bind is refused.
 */
package renmelio.core.video.module;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import renmelio.core.video.view.LocalVideoView;
import renmelio.core.video.view.VideoRenderView;

/**
 * Puts the local preview and the remote render views into the containers they are bound to.
 * Return codes: 0 ok, 4 nothing bound, 5 already bound.
 */
public class VideoViewManager
{
    private Context mContext;
    private LocalVideoView mLocalVideoView = null;
    /**
     * Keys come from _key, so each user and channel pair holds at most one render view.
     */
    private final Map<String, VideoRenderView> mRenderViews = new HashMap<String, VideoRenderView>();

    public VideoViewManager(Context context)
    {
        mContext = context;
    }

    public void unInitModule()
    {
        if (mLocalVideoView != null)
        {
            mLocalVideoView.closeCamera();
            _remove(mLocalVideoView);
            mLocalVideoView = null;
        }
        // The keys are copied first because removing from the map while iterating its own key set
        // would throw ConcurrentModificationException.
        for (String key : mRenderViews.keySet().toArray(new String[0]))
        {
            _remove(mRenderViews.remove(key));
        }
    }

    public void destroyRes()
    {
        // Views are detached and the camera closed before the context is dropped.
        unInitModule();
        mContext = null;
    }

    public int bindLocalVideoView(ViewGroup parent, LocalVideoView.IVideoPreviewSink sink)
    {
        // A local view that is still attached blocks a new bind with 5; one that was unbound is
        // replaced by a fresh view.
        if (mLocalVideoView != null && mLocalVideoView.getParent() != null)
        {
            return 5;
        }
        mLocalVideoView = new LocalVideoView(parent.getContext(), sink);
        parent.addView(mLocalVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return 0;
    }

    public int unbindLocalVideoView()
    {
        // Returns 4 when no local view exists or it is already detached, so a second unbind also
        // reports 4.
        if (mLocalVideoView == null || mLocalVideoView.getParent() == null)
        {
            return 4;
        }
        _remove(mLocalVideoView);
        return 0;
    }

    /** The local view stays readable after unbind, so that its camera can be closed. */
    public LocalVideoView getlocalVideoView()
    {
        return mLocalVideoView;
    }

    public int bindMultyVideoView(short uid, int nChannel, ViewGroup parent,
                                  VideoRenderView.IVideoRenderPlayListener playListener,
                                  VideoRenderView.IVideoRenderSurfaceViewListener surfaceListener)
    {
        // Binding the same user and channel twice returns 5 and leaves the first view in place.
        if (mRenderViews.containsKey(_key(uid, nChannel)))
        {
            return 5;
        }
        // The channel becomes the view id, and the device type is 0 for every view made here.
        VideoRenderView view = new VideoRenderView(parent.getContext(), uid, nChannel, 0, playListener, surfaceListener);
        mRenderViews.put(_key(uid, nChannel), view);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return 0;
    }

    public VideoRenderView findMultyVideoViewByUidAndChannelId(short uid, int nChannel)
    {
        return mRenderViews.get(_key(uid, nChannel));
    }

    public int unbindMultyVideoView(short uid, int nChannel)
    {
        // Removing from the map first means an unknown pair returns 4 without touching any
        // container.
        VideoRenderView view = mRenderViews.remove(_key(uid, nChannel));
        if (view == null)
        {
            return 4;
        }
        _remove(view);
        return 0;
    }

    private static String _key(short uid, int nChannel)
    {
        // Example: uid 3 and channel 1 give the key "3/1".
        return uid + "/" + nChannel;
    }

    private static void _remove(android.view.View view)
    {
        // A view that was never added, or is already detached, has no parent and is left as it is.
        if (view.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

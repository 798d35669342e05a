/*
 * Binds or unbinds a Surface to the engine renderer for one user and view id through
 * MediaSetRenderSurface. Start and update pass the surface, and stop passes null. Device type and
 * player code are accepted but not forwarded.
 */
package renmelio.core.video.module;

import android.view.Surface;

import com.tb.conf.api.TBConfMgr;

/**
 * Hands the engine's video decoder the Surface that a stream is drawn on.
 */
public class RenderVideoEvent
{
    private final TBConfMgr mTbConfMgr;

    public RenderVideoEvent(TBConfMgr tbConfMgr)
    {
        mTbConfMgr = tbConfMgr;
    }

    public void startPlayVideoRender(Surface surface, short uid, int nViewId, int nDevType, int nPlayerCode)
    {
        mTbConfMgr.MediaSetRenderSurface(uid, nViewId, surface);
    }

    public void updateRenderWindow(Surface surface, short uid, int nViewId, int nDevType, int nPlayerCode)
    {
        mTbConfMgr.MediaSetRenderSurface(uid, nViewId, surface);
    }

    public void stopPlayVideoRender(Surface surface, short uid, int nViewId, int nDevType, int nPlayerCode)
    {
        // Passing null detaches the view, so the surface argument is ignored here.
        mTbConfMgr.MediaSetRenderSurface(uid, nViewId, null);
    }
}

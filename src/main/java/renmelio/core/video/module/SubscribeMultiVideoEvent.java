/*
 * Tracks remote video streams in two lists keyed by user id and channel: streams announced as
 * available, and streams chosen for playing, each with a subscribe flag. Engine subscription
 * follows the surface. OnSurfaceViewCreated subscribes a chosen stream not yet subscribed, and
 * OnSurfaceViewDestroyed unsubscribes it, so the flag mirrors the request sent to the engine. When
 * an announced stream disappears, removeCanSubscibeVideo also unsubscribes and drops its played
 * entry.
 */
package renmelio.core.video.module;

import com.tb.conf.api.TBConfMgr;

import java.util.ArrayList;
import java.util.List;

import renmelio.struct.video.MultiVideoInfo;

/**
 * The remote video streams: those announced (can be subscribed) and those played, and the
 * engine's subscribe and unsubscribe requests.
 */
public class SubscribeMultiVideoEvent
{
    private TBConfMgr mTbConfMgr;
    private final List<MultiVideoInfo> mCanSubscribeVideos = new ArrayList<MultiVideoInfo>();
    private final List<MultiVideoInfo> mSubscribeVideos = new ArrayList<MultiVideoInfo>();

    public SubscribeMultiVideoEvent(TBConfMgr tbConfMgr)
    {
        mTbConfMgr = tbConfMgr;
    }

    public void destroyRes()
    {
        // Clears both lists without sending any unsubscribe to the engine.
        unInitModule();
        mTbConfMgr = null;
    }

    public void unInitModule()
    {
        mCanSubscribeVideos.clear();
        mSubscribeVideos.clear();
    }

    public boolean findCanSubScribeVideo(short uid, int nChannel)
    {
        return getCanSubScribeVideoInfo(uid, nChannel) != null;
    }

    public MultiVideoInfo getCanSubScribeVideoInfo(short uid, int nChannel)
    {
        return _find(mCanSubscribeVideos, uid, nChannel);
    }

    public void addCanSubscibeVideo(short uid, int nChannel, int nStreamCount, byte byDevType)
    {
        // No duplicate check is made. Announcing the same uid and channel twice leaves two
        // entries, and lookup and removal act on the first. nStreamCount is not stored.
        mCanSubscribeVideos.add(new MultiVideoInfo(uid, nChannel, byDevType, false));
    }

    /** The stream is gone: it is no longer announced, and a played one is unsubscribed. */
    public void removeCanSubscibeVideo(short uid, int nChannel, int nStreamCount, byte byDevType)
    {
        // Removing null leaves the list unchanged, so a stream that was never announced is a no-op
        // here.
        mCanSubscribeVideos.remove(getCanSubScribeVideoInfo(uid, nChannel));
        MultiVideoInfo subscribeInfo = findSubscribeVideo(uid, nChannel);
        if (subscribeInfo != null)
        {
            if (subscribeInfo.isSubscribe())
            {
                // Only streams the engine was actually asked for are unsubscribed, using the
                // device type passed in rather than the stored one.
                unSubscribeVideo(uid, nChannel, byDevType);
            }
            mSubscribeVideos.remove(subscribeInfo);
        }
    }

    public MultiVideoInfo findSubscribeVideo(short uid, int nChannel)
    {
        return _find(mSubscribeVideos, uid, nChannel);
    }

    public void addSubscibeVideo(MultiVideoInfo info)
    {
        // An entry added with its flag already true gets no subscribe from OnSurfaceViewCreated.
        mSubscribeVideos.add(info);
    }

    public void removeSubscibeVideo(MultiVideoInfo info)
    {
        mSubscribeVideos.remove(info);
    }

    public void subscribeVideo(short uid, int nChannel, byte byDevType)
    {
        mTbConfMgr.MediaSubscribeVideo(uid, nChannel, byDevType);
    }

    public void unSubscribeVideo(short uid, int nChannel, byte byDevType)
    {
        mTbConfMgr.MediaUnSubscribeVideo(uid, nChannel, byDevType);
    }

    /** A stream whose view got its surface after playVideo is subscribed now. */
    public void OnSurfaceViewCreated(short uid, int nChannel, int nDevType)
    {
        MultiVideoInfo info = findSubscribeVideo(uid, nChannel);
        if (info != null && !info.isSubscribe())
        {
            info.setSubscribe(true);
            // Uses the stored device type; the nDevType argument is not consulted.
            subscribeVideo(uid, nChannel, info.getDevType());
        }
    }

    /** Without its surface a stream cannot be shown: it is unsubscribed until the surface is back. */
    public void OnSurfaceViewDestroyed(short uid, int nChannel, int nDevType)
    {
        MultiVideoInfo info = findSubscribeVideo(uid, nChannel);
        // Checking the flag keeps repeated destroy callbacks from sending more than one
        // unsubscribe.
        if (info != null && info.isSubscribe())
        {
            info.setSubscribe(false);
            unSubscribeVideo(uid, nChannel, info.getDevType());
        }
    }

    /**
     * Linear search that returns the first entry matching uid and channel, or null. Device type is
     * not part of the key.
     */
    private static MultiVideoInfo _find(List<MultiVideoInfo> list, short uid, int nChannel)
    {
        for (MultiVideoInfo info : list)
        {
            if (info.uid == uid && info.channel == nChannel)
            {
                return info;
            }
        }
        return null;
    }
}

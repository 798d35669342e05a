/*
 * Callbacks for the video panes an annotation shows. One pair creates and removes the View for a
 * remote user's stream, and two pairs start and stop playback, split by source. Every call names
 * the same user, render option and play type.
 */
package renmelio.core.antEx.listener;

import android.view.View;

/**
 * Video shown inside the annotation: the application share's video (play type 2) and the
 * scanner's (3).
 */
public interface ITBAntVideoPlayListener
{
    View AntPlayVideo_createView(short remoteUserId, int videoRenderOption, int videoPlayType);

    boolean AntPlayVideo_removeView(short remoteUserId, int videoRenderOption, int videoPlayType, View view);

    boolean AntPlayVideo_ScanerVideoStartPlay(short remoteUserId, int videoRenderOption, int videoPlayType);

    boolean AntPlayVideo_ScanerVideoStopPlay(short remoteUserId, int videoRenderOption, int videoPlayType);

    boolean AntPlayVideo_AsVideoStartPlay(short remoteUserId, int videoRenderOption, int videoPlayType);

    boolean AntPlayVideo_AsVideoStopPlay(short remoteUserId, int videoRenderOption, int videoPlayType);
}

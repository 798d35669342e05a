/*
 * Creates, destroys, starts and stops video views, each addressed by user id, render option and
 * play type. Creation also takes the channel and a listener for the view's surface lifecycle.
 */
package renmelio.core.video.module;

import android.view.View;

import renmelio.core.video.view.VideoRenderView;

/**
 * Video views for the annotation's shared videos (application share 2, scanner 3).
 */
public interface IVideoRenderModuleKit
{
    View createVideoRender(short uid, int videoRenderOption, int videoPlayType, int nChannel,
                           VideoRenderView.IVideoRenderSurfaceViewListener listener);

    void destroyVideoRender(short uid, int videoRenderOption, int videoPlayType);

    void startPlayVideoRender(short uid, int videoRenderOption, int videoPlayType);

    void stopPlayVideoRender(short uid, int videoRenderOption, int videoPlayType);
}

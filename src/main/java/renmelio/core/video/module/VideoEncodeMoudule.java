/*
 * Passes camera preview frames to the engine encoder on ITBConfMarcs.VIDEO_CHANEL_ID while
 * encoding is on. The preview callbacks record the frame size and rotation that each frame is sent
 * with. Stopping the preview, stopEncode, unInit and destroyRes all switch encoding off.
 */
package renmelio.core.video.module;

import com.tb.conf.api.TBConfMgr;

import renmelio.core.confcontrol.confcotrlmacro.ITBConfMarcs;

/**
 * Feeds the camera's preview frames to the engine's encoder on channel 1 while encoding.
 */
public class VideoEncodeMoudule
{
    private TBConfMgr mTbConfMgr;
    private boolean mbEncoding = false;
    private int mnWidth;
    private int mnHeight;
    private int mnSpinDegree;

    public VideoEncodeMoudule(TBConfMgr tbConfMgr)
    {
        mTbConfMgr = tbConfMgr;
    }

    public void startEncode()
    {
        mbEncoding = true;
    }

    public void stopEncode()
    {
        mbEncoding = false;
    }

    public void unInit()
    {
        mbEncoding = false;
    }

    public void destroyRes()
    {
        unInit();
        mTbConfMgr = null;
    }

    public void IVideoPreviewSink_OnCameraPreview(int width, int height, int nSpinDegree)
    {
        mnWidth = width;
        mnHeight = height;
        mnSpinDegree = nSpinDegree;
    }

    public void IVideoPreviewSink_OnCameraStopPreview()
    {
        // Preview stopping also ends encoding, so startEncode is needed again after the camera
        // restarts.
        mbEncoding = false;
    }

    public void IVideoPreviewSink_OnCameraPreviewFrame(byte[] data)
    {
        // Frames are dropped before startEncode, after any stop, and after destroyRes. The size
        // sent is whatever the last OnCameraPreview set, which is 0 by default.
        if (mbEncoding && mTbConfMgr != null)
        {
            mTbConfMgr.MediaEncodeFrame(ITBConfMarcs.VIDEO_CHANEL_ID, data, mnWidth, mnHeight, mnSpinDegree);
        }
    }

    public void IVideoPreviewSink_OnUpdateSpinDegree(int nSpinDegree)
    {
        // The new rotation applies from the next frame encoded.
        mnSpinDegree = nSpinDegree;
    }
}

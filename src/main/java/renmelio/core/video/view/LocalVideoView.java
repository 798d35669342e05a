/*
 * Drives one camera through the deprecated android.hardware.Camera API and shows its preview on an
 * inner SurfaceView. Preview starts through _startPreview once both the camera is open
 * (openCamera) and the surface exists (surfaceCreated), whichever comes second; surfaceDestroyed
 * stops it but keeps the camera open. Frames reach the sink only after
 * startCapturePreviewFrameData, and closeCamera ends that. The sink hears of open success or
 * failure, preview start with size and rotation, preview stop, and rotation changes from the
 * optional orientation listener.
 */
package renmelio.core.video.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

import renmelio.core.video.struct.CameraConfig;

/**
 * The local camera's preview: opens the camera on a SurfaceView, reports the preview and, once
 * capture is asked for, each preview frame to its sink.
 */
@SuppressWarnings("deprecation")
public class LocalVideoView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback
{
    public interface IVideoPreviewSink
    {
        void IVideoPreviewSink_OnCameraPreview(int width, int height, int nSpinDegree);

        void IVideoPreviewSink_OnCameraStopPreview();

        void IVideoPreviewSink_OnCameraPreviewFrame(byte[] data);

        void IVideoPreviewSink_OnCameraOpenEnabled(boolean enable);

        void IVideoPreviewSink_OnUpdateSpinDegree(int nSpinDegree);
    }

    private final SurfaceView mPreview;
    private final IVideoPreviewSink mSink;
    /**
     * Holds the last requested size and camera id; openCamera copies values into it, so a caller's
     * object is not kept.
     */
    private final CameraConfig mCameraConfig = new CameraConfig();
    private Camera mCamera = null;
    private boolean mbSurfaceCreate = false;
    /**
     * Set by startCapturePreviewFrameData and cleared by closeCamera; onPreviewFrame checks it.
     */
    private boolean mbCapture = false;
    /**
     * Last rotation in multiples of 90, also sent with each preview start.
     */
    private int mnSpinDegree = 0;
    private OrientationEventListener mOrientationListener = null;

    public LocalVideoView(Context context, IVideoPreviewSink sink)
    {
        super(context);
        mSink = sink;
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getPreview()
    {
        return mPreview;
    }

    public boolean getCameraStatus()
    {
        return mCamera != null;
    }

    public CameraConfig getCameraConfig()
    {
        return mCameraConfig;
    }

    public void openCamera(CameraConfig config)
    {
        // Releases any camera already open, which also clears capture and tells the sink the
        // preview stopped.
        closeCamera();
        mCameraConfig.width = config.width;
        mCameraConfig.height = config.height;
        mCameraConfig.cameraId = config.cameraId;
        try
        {
            mCamera = Camera.open(mCameraConfig.cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(mCameraConfig.width, mCameraConfig.height);
            mCamera.setParameters(parameters);
        }
        catch (RuntimeException e)
        {
            // Whether open or the parameters failed, the sink hears false and mCamera stays null,
            // so getCameraStatus answers false.
            mCamera = null;
            mSink.IVideoPreviewSink_OnCameraOpenEnabled(false);
            return;
        }
        mSink.IVideoPreviewSink_OnCameraOpenEnabled(true);
        // If the surface is not ready yet, surfaceCreated starts the preview later.
        if (mbSurfaceCreate)
        {
            _startPreview();
        }
    }

    public void closeCamera()
    {
        if (mCamera == null)
        {
            return;
        }
        // The preview callback is detached before stopping, so no frame is delivered for a
        // released camera.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        mbCapture = false;
        mSink.IVideoPreviewSink_OnCameraStopPreview();
    }

    public void switchCamera()
    {
        CameraConfig config = new CameraConfig();
        config.width = mCameraConfig.width;
        config.height = mCameraConfig.height;
        // Cycles through the cameras: with 2 cameras id 1 becomes 0; with no camera reported the
        // modulus is 1 and the id stays 0.
        config.cameraId = (mCameraConfig.cameraId + 1) % Math.max(Camera.getNumberOfCameras(), 1);
        // Read before openCamera, because the closeCamera inside it clears mbCapture.
        boolean bCapture = mbCapture;
        openCamera(config);
        if (bCapture)
        {
            startCapturePreviewFrameData(config.width, config.height);
        }
    }

    public void setCameraResolution(int nWidth, int nHeight)
    {
        mCameraConfig.width = nWidth;
        mCameraConfig.height = nHeight;
        // While no camera is open only the stored size changes; switchCamera or an openCamera
        // given getCameraConfig() picks it up.
        if (mCamera != null)
        {
            // Passing mCameraConfig works because openCamera copies it onto itself after
            // closeCamera, which leaves the config alone.
            openCamera(mCameraConfig);
        }
    }

    /** From now on each preview frame goes to the sink. */
    public void startCapturePreviewFrameData(int nWidth, int nHeight)
    {
        // Without an open camera the call does nothing, so capture has to be asked for after
        // openCamera.
        if (mCamera != null)
        {
            mbCapture = true;
            mCamera.setPreviewCallback(this);
        }
    }

    public void setMonitorOriention(boolean bIsMonitorOriention)
    {
        // The listener is made once, on the first request to monitor; a request to stop before
        // that does nothing.
        if (mOrientationListener == null && bIsMonitorOriention)
        {
            mOrientationListener = new OrientationEventListener(getContext())
            {
                @Override
                public void onOrientationChanged(int orientation)
                {
                    if (orientation == ORIENTATION_UNKNOWN)
                    {
                        return;
                    }
                    // Rounds to the nearest quarter turn: 44 gives 0, 45 gives 90, 316 gives 360
                    // and so 0.
                    int nSpinDegree = ((orientation + 45) / 90 * 90) % 360;
                    // Only a change reaches the sink, so small tilts within one quarter send
                    // nothing.
                    if (nSpinDegree != mnSpinDegree)
                    {
                        mnSpinDegree = nSpinDegree;
                        mSink.IVideoPreviewSink_OnUpdateSpinDegree(nSpinDegree);
                    }
                }
            };
        }
        if (mOrientationListener != null)
        {
            if (bIsMonitorOriention)
            {
                mOrientationListener.enable();
            }
            else
            {
                mOrientationListener.disable();
            }
        }
    }

    /**
     * Both callers reach here only with an open camera and a created surface.
     */
    private void _startPreview()
    {
        try
        {
            mCamera.setPreviewDisplay(mPreview.getHolder());
        }
        catch (IOException e)
        {
            // A surface that cannot host the preview is reported as the camera being unusable, and
            // startPreview is skipped.
            mSink.IVideoPreviewSink_OnCameraOpenEnabled(false);
            return;
        }
        mCamera.startPreview();
        mSink.IVideoPreviewSink_OnCameraPreview(mCameraConfig.width, mCameraConfig.height, mnSpinDegree);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera)
    {
        // The flag gates delivery even while the preview callback is attached.
        if (mbCapture)
        {
            mSink.IVideoPreviewSink_OnCameraPreviewFrame(data);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        mbSurfaceCreate = true;
        if (mCamera != null)
        {
            _startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The camera stays open, so a new surface restarts the preview through surfaceCreated
        // without reopening.
        mbSurfaceCreate = false;
        if (mCamera != null)
        {
            mCamera.stopPreview();
            mSink.IVideoPreviewSink_OnCameraStopPreview();
        }
    }
}

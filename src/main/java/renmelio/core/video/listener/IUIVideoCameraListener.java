package renmelio.core.video.listener;

/**
 * The local camera preview starting and stopping.
 */
public interface IUIVideoCameraListener
{
    void IUIVideoCamera_OnCameraPreview(int width, int height);

    void IUIVideoCamera_OnCameraStopPreview();
}

package renmelio.core.video.struct;

/**
 * The camera's preview size and which camera is used.
 */
public class CameraConfig
{
    public int width = 640;
    public int height = 480;
    public int cameraId = 0;
}

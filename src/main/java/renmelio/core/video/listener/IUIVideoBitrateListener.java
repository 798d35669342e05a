package renmelio.core.video.listener;

/**
 * The camera being opened or closed, and the network check's bitrates.
 */
public interface IUIVideoBitrateListener
{
    void UIVideoBitrate_OnCameraOpenEnabled(boolean isEnabled);

    boolean UIVideoBitrate_OnCheckDownBitrateCurrentBitrate(int currentBitrate, String physicName, int screenMode);

    boolean UIVideoBitrate_OnCheckUpBitrateChangeBitrate(int bitrate, int width, int height);
}

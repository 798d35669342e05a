package renmelio.sdk.listener;

/**
 * The user list asks to show or hide the local video.
 */
public interface ITBUIConfUserlistKitListener
{
    void ITBUIConfUserlistKitListener_showLocalVideo(boolean bShow);
}

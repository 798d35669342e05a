package renmelio.sdk.listener;

/**
 * The microphone state and audio tips (1: the host refused the microphone).
 */
public interface ITBAudioModuleKitListener
{
    void ITBAudioModuleKitListener_onMyAudioEnabled(boolean enabled);

    void ITBAudioModuleKitListener_ShowTip(int msgType);
}

/*
 * Controls the microphone and speaker mute states, each through a getter and a setter overload,
 * and reports the audio version.
 */
package renmelio.sdk.interfacekit;

import renmelio.sdk.listener.ITBAudioModuleKitListener;

/**
 * The microphone and the speaker.
 */
public interface ITBAudioModuleKit
{
    void setAudioModuleListener(ITBAudioModuleKitListener modultKitListener);

    boolean audioInputDeviceMute();

    void audioInputDeviceMute(boolean bMuteStatus);

    boolean audioOutputDeviceMute();

    void audioOutputDeviceMute(boolean bMuteStatus);

    String getAudioVersion();
}

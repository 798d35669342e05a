package tb.audio.api.export;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the native audio engine (voice capture and playback), which no registry serves:
 * it keeps the bound configuration, whether it records and on which port, who it plays, and the
 * recording level, without touching a sound device.
 */
public class TbVoeMgr {

    private String mConfig;
    private int mRecordPort = -1;
    private final Set<Short> mPlaying = new HashSet<Short>();
    private int mVolumeInDB;

    public boolean Bind(String audioConfig) {
        mConfig = audioConfig;
        return audioConfig != null;
    }

    public boolean IsBound() {
        return mConfig != null;
    }

    public String GetVersion() {
        return "1.0";
    }

    public void StartRecord(int port) {
        mRecordPort = port;
    }

    public void StopRecord(boolean bStop) {
        if (bStop) {
            mRecordPort = -1;
        }
    }

    public boolean IsRecording() {
        return mRecordPort >= 0;
    }

    public void StartPlay(short uid) {
        mPlaying.add(uid);
    }

    public void StopPlay(short uid) {
        mPlaying.remove(uid);
    }

    public boolean IsPlaying(short uid) {
        return mPlaying.contains(uid);
    }

    /** The level of the recorded sound, 0 when nothing is recorded. */
    public int GetVolumeInDB() {
        return IsRecording() ? mVolumeInDB : 0;
    }

    /** What the microphone hears, in dB (the other side of the stand-in). */
    public void SetInputVolumeInDB(int volumeInDB) {
        mVolumeInDB = volumeInDB;
    }
}

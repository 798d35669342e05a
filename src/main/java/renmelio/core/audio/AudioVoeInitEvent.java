/*
 * Buffers audio actions that arrive before the engine configuration: named messages in arrival
 * order, and the latest playing state per user. processWaitMessage replays the messages first and
 * then each user's state through TBAudioModuleKitImpl. The configuration flag is only stored and
 * read here.
 */
package renmelio.core.audio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import renmelio.sdk.impl.TBAudioModuleKitImpl;

/**
 * Holds the audio calls made before the audio engine's configuration arrives: calls queued by
 * name, and the users whose playing state changed. processWaitMessage replays them in order.
 */
public class AudioVoeInitEvent
{
    private final TBAudioModuleKitImpl mAudioModuleKit;
    private boolean mbAudioConfigInit = false;
    private final List<String> mMessageList = new ArrayList<String>();
    private final Map<Short, Boolean> mPlayUsers = new LinkedHashMap<Short, Boolean>();

    public AudioVoeInitEvent(TBAudioModuleKitImpl audioModuleKit)
    {
        mAudioModuleKit = audioModuleKit;
    }

    public boolean isAudioConfigInit()
    {
        return mbAudioConfigInit;
    }

    public void setAudioConfigInit(boolean bInit)
    {
        mbAudioConfigInit = bInit;
    }

    public List<String> getMessageList()
    {
        return mMessageList;
    }

    /** A disable before the configuration cancels a pending enable. */
    public void OnMyAudioDisabled()
    {
        // List.remove(Object) removes only the first match, so two queued enables followed by one
        // disable still leave one enable.
        mMessageList.remove("OnMyAudioEnabled");
    }

    public void changeAudioPlayUser(short nUserID, boolean bEnabled)
    {
        // Removing before put moves the user to the end of insertion order, so replay follows each
        // user's latest change. For example, changes for users 5, 7 and then 5 replay as 7, then
        // 5.
        mPlayUsers.remove(nUserID);
        mPlayUsers.put(nUserID, bEnabled);
    }

    public void clearList()
    {
        mMessageList.clear();
        mPlayUsers.clear();
    }

    public void processWaitMessage()
    {
        // The snapshot is taken before clearing, so messages queued during replay wait for a later
        // pass instead of altering the list being iterated.
        List<String> messages = new ArrayList<String>(mMessageList);
        mMessageList.clear();
        for (String message : messages)
        {
            // Any message other than these two names is discarded.
            if ("bindVoeService".equals(message))
            {
                mAudioModuleKit.bindVoeService();
            }
            else if ("OnMyAudioEnabled".equals(message))
            {
                mAudioModuleKit.OnMyAudioEnabled();
            }
        }
        Map<Short, Boolean> users = new LinkedHashMap<Short, Boolean>(mPlayUsers);
        mPlayUsers.clear();
        for (Map.Entry<Short, Boolean> user : users.entrySet())
        {
            mAudioModuleKit.TbConfMobileMediaEv_OnConfAudioStatusChanged(user.getKey(), user.getValue());
        }
    }
}

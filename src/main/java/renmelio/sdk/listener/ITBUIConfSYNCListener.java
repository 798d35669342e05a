package renmelio.sdk.listener;

/**
 * The synchronised display: a module (2 whiteboard, 3 share, 4 document) shown to everyone.
 */
public interface ITBUIConfSYNCListener
{
    void TbConfNotification_showModule(int nModuleId, boolean bSynchShow, boolean bCloseOtherSynchItem);
}

package renmelio.core.listener;

/**
 * Receives the class events of the conference SDK (TBConfMgr.setEDUSinkListener).
 */
public interface ITBEDUModuleListener
{
    /**
     * @param ecs_new 2 while the class is in session
     */
    boolean TbConfEduEv_OnRecvModifyMtgStatus(int ecs_old, int ecs_new, long nTimestampStart);

    boolean TbConfEduEv_OnRecvCallRollStart(short uidInitiator, int nDuration);

    boolean TbConfEduEv_OnRecvCallRollStop(short uidInitiator);
}

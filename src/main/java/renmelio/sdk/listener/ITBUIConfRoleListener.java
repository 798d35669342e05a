package renmelio.sdk.listener;

/**
 * The self user and the host and presenter changes.
 */
public interface ITBUIConfRoleListener
{
    boolean TbConfRole_OnRecvSelf(short nSelfUid);

    boolean TbConfRole_OnRecvModifyPresenter(short nOldPresenterUid, short nNewPresenterUid);

    boolean TbConfRole_OnRecvModifyHost(short nOldHostUid, short nNewHostUid);
}

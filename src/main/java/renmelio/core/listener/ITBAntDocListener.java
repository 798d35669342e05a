package renmelio.core.listener;

import com.tb.conf.api.struct.ant.CAntBgPicInfo;

/**
 * Receives the document, page and background picture events of the conference SDK
 * (TBConfMgr.setAntDocListener). Modules: 2 whiteboard, 3 share, 4 document.
 */
public interface ITBAntDocListener
{
    boolean TbAntSink_OnAntDocAdd(int module, int docId);

    boolean TbAntSink_OnAntDocDel(int module, int docId);

    boolean TbAntSink_OnAntPageAdd(int module, int docId, int pageId);

    boolean TbAntSink_OnAntPageDel(int module, int docId, int pageId);

    boolean TbAntSink_OnAntBgPicAdd(CAntBgPicInfo tbBgPic, String pszFilePath);

    boolean TbAntSink_OnAntBgPicDel(CAntBgPicInfo tbBgPic);

    boolean TbAntSink_OnDocInfoChanged_CurPage(int nModuleType, int nDocId, int nCurPageIdOld, int nCurPageIdNew);
}

package renmelio.core.listener;

import com.tb.conf.api.struct.ant.CAntBgPicInfo;

/**
 * Receives annotation events from the conference SDK. The implementer decides what each boolean
 * result means.
 */
public interface ITBAntModuleListener
{
    /**
     * 新增背景图
     * 
     * @param pic
     * @param serialId
     */
    boolean TbAntSink_OnAntBgPicAdd(CAntBgPicInfo pic, String serialId);

    /**
     * 批注文档切换
     */
    boolean TbAntSink_OnAntDocOrPageCountChange();

    /**
     * 是否屏开辅助标注中的 annotation 类型的内容
     */
    boolean TbAntSink_OnAsAntASContentPartialHiding();

    /**
     * 批注状态改变
     * 
     * @param enable
     */
    boolean TbAntSink_OnAsAntStatusChanged(boolean enable);

    /**
     * 服务器文档结果状态更新
     * 
     * @param sdkDocId
     * @param serConvertTaskId
     * @param status
     * @param progress
     */
    boolean TbAntSink_OnServerConvertStatusUpdate(int sdkDocId, int serConvertTaskId, int status, int progress);

    /**
     * Called for an annotation page removal. Unlike the other callbacks here, it returns no value.
     */
    void TbAntSink_OnAntPageDel(int nAntId, int sdkDocId, int sdkPageId);

}

/*
 * Holds the SDK's single entry point: one instance is built when the class loads, and its
 * constructor creates the conference module implementation that every getter reaches into. init
 * parses a JSON string for appKey and appPwd and passes both, with the context, to that
 * implementation. The remaining getters return the implementation itself or sub-kits taken from
 * it, and several of those are reached one level deeper through its getAntUIModuleKit.
 */
package renmelio.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renmelio.sdk.impl.TBUIConfModuleKitImpl;
import renmelio.sdk.interfacekit.ITBAudioModuleKit;
import renmelio.sdk.interfacekit.ITBUIASModuleKit;
import renmelio.sdk.interfacekit.ITBUIAntToolbarModuleKit;
import renmelio.sdk.interfacekit.ITBUIConfModuleKit;
import renmelio.sdk.interfacekit.ITBUIConfToolbarModuleKit;
import renmelio.sdk.interfacekit.ITBUIDSModuleKit;
import renmelio.sdk.interfacekit.ITBUIDocBrowseModuleKit;
import renmelio.sdk.interfacekit.ITBUIVideoModuleKit;
import renmelio.sdk.interfacekit.ITBUIVideoScanerModuleKit;
import renmelio.sdk.interfacekit.ITBUIWBModuleKit;
import renmelio.sdk.interfacekit.confset.ITBUIConfSetMainModuleKit;
import renmelio.sdk.interfacekit.confset.ITBUIConfUserListModuleKit;

/**
 * renmelio 总接口
 * 单件类
 */
public final class RENMELIO
{
    /**
     * Created eagerly at class load, so getInstance needs no locking and every caller shares this
     * one object and its delegate.
     */
    private static RENMELIO mInstance = new RENMELIO();

    /** 模块出口实现 */
    private ITBUIConfModuleKit mtbExportDelegate = null;// 因为在整个生命周期里面 是一直存在的 所以可以放在这里
    private Logger LOG = LoggerFactory.getLogger(RENMELIO.class);

    public static RENMELIO getInstance()
    {
        return mInstance;
    }


    /**
     *
     * 功能:TBSDK的单件-初始化函数
     * @return int
     */
    public int init(Context context, String parsonJson)
    {
        LOG.debug("init");

        // Both stay null if the JSON is malformed or lacks the key, and they are still passed to
        // setAppkey below, so the delegate receives nulls in that case.
        String szAppKey = null;
        String szAppPwd = null;
        try
        {
            final JSONObject jsonObj = new JSONObject(parsonJson);
            // Keys are walked one by one rather than looked up, so any key other than appKey or
            // appPwd is reported at error level; for {"appKey":"a","x":1} only szAppKey is set and
            // key x is logged.
            Iterator<?> keys = jsonObj.keys();
            String key;
            while (keys.hasNext())
            {
                key = (String) keys.next();

                if (key.equals("appKey"))
                {
                    szAppKey = jsonObj.getString(key);
                }
                else if (key.equals("appPwd"))
                {
                    szAppPwd = jsonObj.getString(key);
                }
                else
                {
                    LOG.error("init,parsonJson,key:" + key);
                }
            }

        }
        catch (JSONException e)
        {
            // A parse failure is logged and swallowed, so init goes on with whatever credentials
            // were read before the failure.
            LOG.error("init,parsonJson, fail");
            e.printStackTrace();
        }

        // Only the log line depends on whether both credentials are non-empty; setAppkey runs in
        // either branch.
        if (TextUtils.isEmpty(szAppKey) || TextUtils.isEmpty(szAppPwd))
        {
            LOG.debug("init, safe mode for sdk");
        }
        else
        {
            LOG.error("init, unsafe mode for sdk,do u want to change");
        }

        ((TBUIConfModuleKitImpl) mtbExportDelegate).setAppkey(context, szAppKey, szAppPwd);
        // The result is 0 whether or not parsing succeeded.
        return 0;
    }

    /**
     *
     * 功能:获取SDK版本
     * @return String
     */
    public final String getVersion()
    {
        return "1.0.0.0.8";
    }

    /**
     *
     * 功能:得到外部UI模块接口
     * @return ITBUIConfModuleKit
     */
    public ITBUIConfModuleKit getConfUIModuleKit()
    {
        return mtbExportDelegate;
    }

    /**
     *
     * 功能:得到视频控制模块
     * @return ITBUIVideoModuleKit
     */
    public ITBUIVideoModuleKit getVideoModuleKit()
    {
        // The cast holds because the field is private and only the constructor assigns it, always
        // with a TBUIConfModuleKitImpl.
        return ((TBUIConfModuleKitImpl) mtbExportDelegate).getVideoModuleKit();
    }

    /**
     *
     * 功能:得到音频控制模块
     * @return ITBAudioModuleKit
     */
    public ITBAudioModuleKit getAudioModuleKit()
    {
        return ((TBUIConfModuleKitImpl) mtbExportDelegate).getAudioModuleKit();
    }

    /**
     *
     * 功能:得到会议设置通用模块接口
     * @return ITBUIConfSetMainModuleKit
     */
    public ITBUIConfSetMainModuleKit getConfSetMainModuleKit()
    {
        return ((TBUIConfModuleKitImpl) mtbExportDelegate).getConfSetMainModuleKit();
    }

    /**
     *
     * 功能:得到会议设置用户列表模块接口
     * @return ITBUIConfUserListModuleKit
     */
    public ITBUIConfUserListModuleKit getConfUserListModuleKit()
    {
        return ((TBUIConfModuleKitImpl) mtbExportDelegate).getConfUserListModuleKit();
    }

    /**
     *
     * 功能:得到白板类接口
     * @return ITBUIWBModuleKit
     */
    public ITBUIWBModuleKit getWBUIModuleKit()
    {
        // The whiteboard kit comes from the delegate's getAntUIModuleKit rather than from the
        // delegate itself; the desktop share, music share, document browse and annotation toolbar
        // getters below take the same route.
        return ((TBUIConfModuleKitImpl) mtbExportDelegate).getAntUIModuleKit().getWbUIModuleKit();
    }

    /**
     *
     * 功能:得到工具条接口
     * @return ITBUIConfToolbarModuleKit
     */
    public ITBUIConfToolbarModuleKit getConfToolbarModuleKit()
    {
        return ((TBUIConfModuleKitImpl) mtbExportDelegate).getConfToolbarModuleKit();
    }

    /**
     *
     * 功能:得到桌面共享接口
     * @return ITBUIDSModuleKit
     */
    public ITBUIDSModuleKit getDSModuleKit()
    {
        return ((TBUIConfModuleKitImpl) mtbExportDelegate).getAntUIModuleKit().getDsUIModuleKit();
    }

    /**
     *
     * 功能:得到音乐共享接口
     * @return ITBUIASModuleKit
     */
    public ITBUIASModuleKit getASModuleKit()
    {
        return ((TBUIConfModuleKitImpl) mtbExportDelegate).getAntUIModuleKit().getAsUIModuleKit();
    }

    /**
     *
     * 功能:得到扫描仪工具接口
     * @return ITBUIVideoScanerModuleKit
     */
    public ITBUIVideoScanerModuleKit getVideoScanerModuleKit()
    {
        return null;
    }

    /**
     *
     * 功能:得到文档浏览接口
     * @return ITBUIDocBrowseModuleKit
     */
    public ITBUIDocBrowseModuleKit getDocBrowseModuleKit()
    {
        return ((TBUIConfModuleKitImpl) mtbExportDelegate).getAntUIModuleKit().getDocBrowseModuleKit();
    }

    /**
     *
     * 功能:得到注释工具接口
     * @return ITBUIAntToolbarModuleKit
     */
    public ITBUIAntToolbarModuleKit getAntToolbarModuleKit()
    {
        return ((TBUIConfModuleKitImpl) mtbExportDelegate).getAntUIModuleKit().getAntToolbarModuleKit();
    }

    /**
     *
     * 功能:构造函数
     */
    private RENMELIO()
    {
        // The delegate is created here, during class loading, so any getter called on the instance
        // from getInstance finds it set.
        mtbExportDelegate = new TBUIConfModuleKitImpl();

        // The version string is written to both the Android log and the SLF4J logger.
        Log.d("RENMELIO", "sdk verison=" + getVersion());
        LOG.debug("sdk verison=" + getVersion());
    }

}

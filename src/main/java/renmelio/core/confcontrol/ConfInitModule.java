/*
 * Parses JSON command strings into public settings fields. A private helper keeps only recognised
 * keys, as strings; initConfModule copies site name, module mask, host flag and video version from
 * them, and parseOptionParms copies talk mode. Fields keep earlier values when their key is
 * absent, so repeated calls layer on top of each other, and unInitModule resets only talkMode.
 */
package renmelio.core.confcontrol;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import renmelio.base.utils.TBTypeUtils;
import renmelio.sdk.interfacekit.TBUIConfMacro;

/** 会议初始化管理类
 * @ingroup confcontrol
 */
public class ConfInitModule
{
    public String siteName = null;
    public int    moduleType = -1;
    public boolean hasHost = true;
    public int version = TBUIConfMacro.ESDK_VIDEO_VERSION_3;
    
    public int talkMode = 0;
    
    // 返回 0 表示成功，2 表示 JSON 解析失败
    public int initConfModule(String json_init_cmd)
    {
        try
        {
            // The whole JSON is parsed before any field is assigned, so a JSONException leaves
            // every field unchanged.
            Map<String, String> strMap = _parsonJson(json_init_cmd);
            if(strMap.containsKey("sitename"))
            {
                siteName = strMap.get("sitename");
            }
            // Also covers a sitename that is present but empty, which falls back to the default
            // site.
            if(TextUtils.isEmpty(siteName))
            {
                siteName = "mobile.confsite.example";
            }
            // 模块配置;
            if(strMap.containsKey("module"))
            {
                String strModType = strMap.get("module");
                // A non-numeric module value yields -1 rather than keeping the previous mask.
                moduleType = TBTypeUtils.stringToInteger(strModType, -1);
            }
            // 是否有主持人;
            if(strMap.containsKey("hasHost"))
            {
                String strHasHost = strMap.get("hasHost");
                // The map value was produced by getBoolean, so it is always "true" or "false"
                // here.
                hasHost = Boolean.valueOf(strHasHost);
            }
            if(strMap.containsKey("sdk_video_version"))
            {
                try {
                    String strHasVersion = strMap.get("sdk_video_version");
                    // For example "4" gives 4, while "v4" throws and the version resets to
                    // ESDK_VIDEO_VERSION_3 instead of keeping an older value.
                    version = Integer.valueOf(strHasVersion);
                } catch (NumberFormatException e) {
                    version = TBUIConfMacro.ESDK_VIDEO_VERSION_3;
                }

            }
            
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ConfInitModule", "initModule:" + e.getLocalizedMessage());
            return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
        }
        
        return TBUIConfMacro.ERETURNCODE_OK;
    }
    
    public void unInitModule() 
    {
        // Site name, module, host flag and version are not reset here.
        talkMode = 0;
    }
    
    // 返回 0 表示成功，2 表示 JSON 解析失败
    public int parseOptionParms(String optionParam)
    {
        try
        {
            Map<String, String> strMap = _parsonJson(optionParam);

            if(strMap.containsKey("talkMode"))
            {
                String strTalkMode = strMap.get("talkMode");
                // An unparsable talkMode such as "x" gives 1, not the field's initial 0.
                talkMode = TBTypeUtils.stringToInteger(strTalkMode, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ConfInitModule", "parseOptionParms:" + e.getLocalizedMessage());
            return TBUIConfMacro.ERETURNCODE_PARMS_INVALID;
        }
        return TBUIConfMacro.ERETURNCODE_OK;
    }
    
    private Map<String, String> _parsonJson(String json) throws JSONException
    {
        Map<String, String> strMap = new HashMap<String, String>();
        JSONObject obj = new JSONObject(json);
        for(Iterator<?> iter = obj.keys(); iter.hasNext();)
        {
            String key = (String)iter.next();
            if(key.equals("sitename"))
            {
                String value = obj.getString(key);
                strMap.put("sitename", value);
            }else if (key.equals("hasHost"))
            {
                // getBoolean accepts a JSON boolean or the strings "true"/"false" in any case and
                // throws otherwise, which aborts the whole parse.
                boolean value = obj.getBoolean("hasHost");
                strMap.put("hasHost", "" + value);
            }else if (key.equals("module"))
            {
                String value = obj.getString(key);
                strMap.put("module", value);
            }else if(key.equals("talkMode"))
            {
                String value = obj.getString(key);
                strMap.put("talkMode", value);
            }
            else if(key.equals("sdk_video_version"))
            {
                String value = obj.getString(key);
                strMap.put("sdk_video_version", value);
            }
            else
            {
                // Unrecognised keys are only logged and dropped, so callers never see them in the
                // map.
                Log.e("TBConfKit", "key1:" + key);
            }
        }
        
        return strMap;
    }
}

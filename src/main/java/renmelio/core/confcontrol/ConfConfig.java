/*
 * Holds a module bitmask set through setModule and answers per-feature queries by testing single
 * bits of it, with hasModuleAnt combining the four sharing-related bits. It also builds a log
 * directory path under the app's storage, preferring external storage when it is writable.
 */
package renmelio.core.confcontrol;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import renmelio.base.utils.FilesUtils;

public class ConfConfig
{	
	/**
	 * Starts as -1, which has every bit set, so each hasModule query returns true until setModule
	 * stores a real mask.
	 */
	private int mModule = -1;
	
	public ConfConfig()
	{
	}
	
    public String getLogDir(Context context)
    {
    	String path;
		if (FilesUtils.isExternalStorageWritable()) {
			path = FilesUtils.getPrivateAlbumStorageFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
    		        "medialog");
        }
		else {
			path = FilesUtils.getInternalFilesDir(context,"Download/medialog");
		}
		// Guarantees a trailing separator so callers can append a file name directly, e.g.
		// ".../medialog" becomes ".../medialog/".
		if(!path.endsWith(File.separator))  
        {  
            path += File.separator;  
        } 
		return path;
    }
    
    public void setModule(int nModule)
    {
    	mModule = nModule;
    }
    
    // 是否支持音频
    public boolean hasModuleAudio()
    {
    	// Each query masks one bit: after setModule(0x0003), audio and video report true and every
    	// other feature reports false.
    	return ( mModule & 0x0001) != 0;
    }
    

    // 是否支持视频
    public boolean hasModuleVideo()
    {
    	return ( mModule & 0x0002) != 0;
    }
    
    // 是否支持白板
    public boolean hasModuleWhiteBoard()
    {
    	return ( mModule & 0x0010) != 0;
    }

    // 是否支持文档共享
    public boolean hasModuleDocShare()
    {
    	return ( mModule & 0x0008) != 0;
    }

    // 是否支持应用共享
    public boolean hasModuleAppShare()
    {
    	return ( mModule & 0x0004) != 0;
    }
    
    // 是否支持视频扫描
    public boolean hasModuleVideoScaner()
    {
    	return ( mModule & 0x0020) != 0;
    }

    // 是否支持任一共享类模块（应用共享、文档共享、白板、视频扫描）
    public boolean hasModuleAnt()
    {
    	return hasModuleAppShare() || hasModuleDocShare() || hasModuleWhiteBoard() || hasModuleVideoScaner();
    }
    
    // 是否支持设置主视频
    public boolean hasModuleSetMainView()
    {
    	return ( mModule & 0x0080) != 0;
    }
    
    // 是否有会议用户列表
    public boolean hasModuleConfUserList()
    {
    	return ( mModule & 0x0100) != 0;
    }
    
    // 是否有会议工具
    public boolean hasModuleConfToolbar()
    {
    	return ( mModule & 0x0400) != 0;
    }
    
    public boolean hasModuleEdu() {
        return ( mModule & 0x0200) != 0;
    }
}

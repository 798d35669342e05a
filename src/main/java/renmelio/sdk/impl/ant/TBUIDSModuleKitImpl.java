/*
 * Document-sharing module that forwards picture sharing and the document-count check to the
 * ITBUIAntModuleKit given to its constructor. Setting the parent view and uninitialising do
 * nothing here.
 */
package renmelio.sdk.impl.ant;

import android.view.ViewGroup;

import renmelio.sdk.interfacekit.ITBUIAntModuleKit;
import renmelio.sdk.interfacekit.ITBUIDSModuleKit;

/*
 * 文档共享模块接口真正实现,属于内部类,外部禁止访问.
 * 通过接口类进行调用.
 */
public final class TBUIDSModuleKitImpl implements ITBUIDSModuleKit {
	private ITBUIAntModuleKit mAntInstance = null;


	public TBUIDSModuleKitImpl(ITBUIAntModuleKit mAntInstance) {
		super();
		this.mAntInstance = mAntInstance;
	}

	public void unInitModule() {

	}

	@Override
	public void setDocShareViewParentView(ViewGroup viewGroup) {
		
	}
	
	/**
	 * 发送图片到AS同时在远端显示.适用于传送本地图片至AS与远端同时进行显示
	 * @return 错误码
	 */
	@Override
	public int sharePicture(String filePath, String srcFilePath,int pic_width,int pic_height) {
		// Returns whatever error code the ant module kit produces; a null kit passed to the
		// constructor makes this throw a NullPointerException.
		return mAntInstance.sharePicture(filePath, srcFilePath, pic_width, pic_height);
	}
	
	@Override
	public int isSuperMaxDocumentAmount() {
		return mAntInstance.isSuperMaxDocumentAmount();
	}

}

/*
 * White-board module that forwards both of its operations to the ITBUIAntModuleKit given to its
 * constructor: the parent view becomes the kit's annotation parent view, and adding a page returns
 * the kit's result.
 */
package renmelio.sdk.impl.ant;

import android.view.ViewGroup;

import renmelio.sdk.interfacekit.ITBUIAntModuleKit;
import renmelio.sdk.interfacekit.ITBUIWBModuleKit;

/*
 * 白板模块接口真正实现,属于内部类,外部禁止访问.
 * 通过接口类进行调用.
 */
public final class TBUIWBModuleKitImpl implements ITBUIWBModuleKit {
	private ITBUIAntModuleKit mAntInstance = null;
	
	public TBUIWBModuleKitImpl(ITBUIAntModuleKit mAntInstance) {
		super();
		this.mAntInstance = mAntInstance;
	}

	public void unInitModule() {

	}

	@Override
	public void setWhiteBoardViewParentView(ViewGroup viewGroup) {
		mAntInstance.setAnnotationParentView(viewGroup);
	}

	@Override
	public int addNewWhiteBoardPage() {
		return mAntInstance.addNewWhiteBoardPage();
	}

}

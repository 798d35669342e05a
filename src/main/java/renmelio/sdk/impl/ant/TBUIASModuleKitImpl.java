/*
 * Keeps one listener and answers whether the shared application's annotation content is partly
 * hidden by asking it; with no listener set, the answer is false.
 */
package renmelio.sdk.impl.ant;

import renmelio.sdk.interfacekit.ITBUIASModuleKit;
import renmelio.sdk.listener.ITBUIASModuleKitListener;

/*
 * 应用共享模块接口真正实现,属于内部类,外部禁止访问.
 * 通过接口类进行调用.
 */
public final class TBUIASModuleKitImpl implements ITBUIASModuleKit {

	private ITBUIASModuleKitListener mListener = null;

	@Override
	public void setITBUIASModuleKitListener(ITBUIASModuleKitListener listener) {
		mListener = listener;
	}

	/**
	 * The shared application's annotation content is partly hidden.
	 */
	public boolean onAsAntASContentPartialHiding() {
		return mListener != null && mListener.ITBUIASModuleKitListener_OnAsAntASContentPartialHiding();
	}
}

/*
 * Manages two thumbnail views, one listing documents and one listing a document's pages, each
 * added to a parent view the caller supplies and handed to DocInfoModule. Showing a view first
 * closes any earlier view of the same kind, so at most one of each exists. Syncing a page and
 * deleting documents or pages go straight to the conference manager.
 */
package renmelio.sdk.impl.ant;

import android.view.ViewGroup;

import com.tb.conf.api.TBConfMgr;

import renmelio.core.antEx.docBrowse.DocInfoModule;
import renmelio.core.antEx.docBrowse.ThumbnailDisplayOptions;
import renmelio.core.antEx.docBrowse.struct.BaseThumbnailInfo;
import renmelio.core.antEx.docBrowse.view.ViewEditKit;
import renmelio.sdk.interfacekit.ITBUIDocBrowseModuleKit;
import renmelio.sdk.listener.ITBUIDocBrowseThumbnailItemListener;

/*
 * 文档浏览模块接口真正实现,属于内部类,外部禁止访问.
 * 通过接口类进行调用.
 */
public final class TBUIDocBrowseModuleKitImpl implements ITBUIDocBrowseModuleKit {

	private final DocInfoModule mDocInfoModule;
	private final TBConfMgr mTBConfMgr;
	private ViewEditKit mViewEditKitDoc = null;
	private ViewEditKit mViewEditKitPage = null;

	public TBUIDocBrowseModuleKitImpl(DocInfoModule docInfoModule, TBConfMgr tbConfMgr) {
		mDocInfoModule = docInfoModule;
		mTBConfMgr = tbConfMgr;
	}

	@Override
	public boolean showDocumentsView(ViewGroup parentView, ThumbnailDisplayOptions options,
			ITBUIDocBrowseThumbnailItemListener listener) {
		// The old documents view is unregistered and removed before its replacement is added.
		closeDocumentsView();
		mViewEditKitDoc = new ViewEditKit(parentView.getContext(), options, listener);
		parentView.addView(mViewEditKitDoc.getView());
		mDocInfoModule.setViewEditKitDoc(mViewEditKitDoc);
		return true;
	}

	@Override
	public boolean closeDocumentsView() {
		if (mViewEditKitDoc == null) {
			return false;
		}
		// Unregistered before its view is removed from the screen.
		mDocInfoModule.setViewEditKitDoc(null);
		_remove(mViewEditKitDoc);
		mViewEditKitDoc = null;
		return true;
	}

	@Override
	public boolean showPagesView(ViewGroup parentView, ThumbnailDisplayOptions options,
			ITBUIDocBrowseThumbnailItemListener listener, int moduleType, int docId) {
		closePagesView();
		mViewEditKitPage = new ViewEditKit(parentView.getContext(), options, listener);
		parentView.addView(mViewEditKitPage.getView());
		mDocInfoModule.setViewEditKitPage(mViewEditKitPage, moduleType, docId);
		return true;
	}

	@Override
	public boolean closePagesView() {
		// The page view is unregistered, with module and document 0, even when none is shown; the
		// return value then is false.
		mDocInfoModule.setViewEditKitPage(null, 0, 0);
		if (mViewEditKitPage == null) {
			return false;
		}
		_remove(mViewEditKitPage);
		mViewEditKitPage = null;
		return true;
	}

	/**
	 * Shows this page of the document to everyone.
	 */
	@Override
	public boolean setSyncInfo(byte moduleType, int docId, int pageId) {
		// Returns true whatever the manager does with the request.
		mTBConfMgr.changeCurPage(moduleType, docId, pageId);
		return true;
	}

	/**
	 * The document shown to everyone, else the first one to browse; with no document at all, an
	 * empty one, so the browser opens empty.
	 */
	@Override
	public BaseThumbnailInfo getCurrentSyncInfo() {
		BaseThumbnailInfo info = mDocInfoModule.getShowOrFirstDocInfo();
		return info != null ? info : new BaseThumbnailInfo();
	}

	/**
	 * @return 0, or 1 when the document is not known
	 */
	@Override
	public int delDocument(int moduleType, int docId) {
		// A document with no name counts as unknown, and 1 is returned without deleting anything.
		if (mTBConfMgr.AntGetDocInfoByDocId(moduleType, docId).szName == null) {
			return 1;
		}
		mTBConfMgr.delDoc(moduleType, docId);
		return 0;
	}

	@Override
	public boolean delPage(int moduleType, int docId, int pageId) {
		mTBConfMgr.delPage(moduleType, docId, pageId);
		return true;
	}

	@Override
	public void invalidView(boolean updateAllShowView) {
		// true picks the pages view and false the documents view; nothing happens if that view is
		// not shown.
		ViewEditKit kit = updateAllShowView ? mViewEditKitPage : mViewEditKitDoc;
		if (kit != null) {
			kit.invalid();
		}
	}

	private static void _remove(ViewEditKit kit) {
		// Removes the view only if its parent is a ViewGroup; a view with no parent is left alone.
		if (kit.getView().getParent() instanceof ViewGroup) {
			((ViewGroup) kit.getView().getParent()).removeView(kit.getView());
		}
	}
}

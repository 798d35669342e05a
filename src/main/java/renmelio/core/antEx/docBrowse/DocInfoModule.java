/*
 * Mirrors the conference's annotated documents as thumbnail records and pushes each change to up
 * to two ViewEditKit views. One view lists documents; the other lists the pages of a single
 * module/document pair. The constructor registers this object as the TBConfMgr document listener.
 * After that, add and delete callbacks grow or shrink a list of documents, each holding its pages,
 * and each page holding background pictures keyed by step. Lookups return the first matching
 * record and rewrite its index to its current list position, which the view calls then use.
 * Selection flags follow the shown document and its current page, tracked apart from the page
 * view's pair.
 */
package renmelio.core.antEx.docBrowse;

import android.content.Context;

import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.ant.CAntBgPicInfo;
import com.tb.conf.api.struct.ant.CAntDocInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tb.base.utils.AntSaveBitmapNameUtils;
import com.tb.confmodulelibs.R;

import renmelio.core.antEx.docBrowse.struct.BaseThumbnailInfo;
import renmelio.core.antEx.docBrowse.view.ViewEditKit;
import renmelio.core.antEx.module.TBUIAntModule;
import renmelio.core.listener.ITBAntDocListener;

/**
 * Calls must come in order: construct, then initModule before pages arrive, then unInitModule
 * before destroyRes. destroyRes sets the record list to null, and unInitModule clears that list.
 */
public class DocInfoModule implements IDocInfoModuleKit, ITBAntDocListener {

    /**
     * Document list view. While it is null, document events only change the records.
     */
    private ViewEditKit mViewEditKitDoc;
    /**
     * Page list view, showing the pages of the pair held in mModuleType and mDocId.
     */
    private ViewEditKit mViewEditKitPage;

    /**
     * One background picture of a page for one step. fileUrl is the path passed to the picture
     * callback, or a temp-dir path built when a whiteboard page is added. As a non-static inner
     * class, each instance keeps a reference to its enclosing module.
     */
    public class BgPicThumbnailInfo {
        public int module;
        public int docID;
        public int pageID;
        public byte step;
        public String fileUrl;
        /**
         * Copied from the nASType of the picture event.
         */
        public int nASType;

        public BgPicThumbnailInfo(int module, int docID, int pageID, byte step) {
            this.module = module;
            this.docID = docID;
            this.pageID = pageID;
            this.step = step;
        }
    }

    /**
     * Page record. Its docName holds the label shown for the page, not a file name, and index
     * mirrors its position in the owning pageList as of the last add or lookup.
     */
    public class PageThumbnailInfo extends BaseThumbnailInfo {
        public int index;
        public int pageID;
        /**
         * Keyed by step, so a second picture for the same step replaces the first.
         */
        public Map<Byte, BgPicThumbnailInfo> bgpic;
        /**
         * Step of the most recently added picture. After a delete it is one below the deleted
         * step, with a floor of 0.
         */
        public byte maxStep;

        public PageThumbnailInfo(int module, int docID, int pageID) {
            // Placeholder label. TbAntSink_OnAntPageAdd overwrites it for modules 2, 3 and 4, the
            // only modules it labels.
            docName = "pageName";
            this.module = module;
            this.docID = docID;
            this.pageID = pageID;
            this.bgpic = new HashMap<Byte, BgPicThumbnailInfo>();
            this.maxStep = 0;
        }
    }

    public class DocThumbnailInfo extends BaseThumbnailInfo {
        public int index;
        /**
         * Id of the current page. TbAntSink_OnAntPageAdd compares it with each new pageId to
         * decide whether that page starts selected.
         */
        public int curPage;
        public List<PageThumbnailInfo> pageList;

        public DocThumbnailInfo(int module, int docID) {
            // Placeholder, replaced in TbAntSink_OnAntDocAdd, where modules other than 2, 3 and 4
            // set it to null.
            docName = "docName";
            this.module = module;
            this.docID = docID;

            pageList = new ArrayList<PageThumbnailInfo>();
        }
    }

    /**
     * Pair of the document that the current-page callback last reported as shown. Both start at 0
     * and change only in that callback.
     */
    private int mShowModuleType = 0;
    private int mShowDocId = 0;
    /**
     * Pair whose pages the page view shows. Page callbacks touch that view only when their ids
     * match this pair.
     */
    private int mModuleType = 0;
    private int mDocId = 0;

    private List<DocThumbnailInfo> mlistHomeThumbnail;
    /**
     * Set by initModule and set to null by unInitModule. String concatenation turns a null here
     * into the text "null" inside whiteboard picture paths.
     */
    private String mszLocalTempDirPath = "";

    private TBConfMgr mtbConfMgr;
    private Context mContext = null;
    private Logger LOG= LoggerFactory.getLogger(DocInfoModule.class);
    public DocInfoModule(Context context, TBConfMgr tbConfMgr) {
        mContext = context;
        mtbConfMgr = tbConfMgr;
        // From here on, conference document events arrive through the TbAntSink callbacks of this
        // object.
        mtbConfMgr.setAntDocListener(this);
        mlistHomeThumbnail = new ArrayList<DocThumbnailInfo>();
    }

    public void destroyRes() {
        // The listener is cleared before the list is set to null. Afterwards, methods that read
        // the list, such as unInitModule, throw NullPointerException.
        mtbConfMgr.setAntDocListener(null);
        mtbConfMgr = null;
        mlistHomeThumbnail = null;
        mContext = null;
    }

    public void initModule() {
        // Must run before whiteboard pages are added, because TbAntSink_OnAntPageAdd builds their
        // step-0 picture path from this directory.
        mszLocalTempDirPath = TBUIAntModule.getSingleInstance().getAntConfig().getAntLocalTempDirPath();
    }

    public void unInitModule() {
        setViewEditKitPage(null, 0, 0);
        mDocId = 0;
        mModuleType = 0;
        mszLocalTempDirPath = null;
        setViewEditKitDoc(null);
        // Only the records are dropped; the shown pair in mShowModuleType and mShowDocId is left
        // as it is.
        mlistHomeThumbnail.clear();
    }

    /**
     * Hands the whole list to the view, together with the position of the first document whose
     * bSelect is set. The position is 0 when nothing is selected or the list is empty.
     */
    public void setViewEditKitDoc(ViewEditKit viewEditKitDoc) {
        mViewEditKitDoc = viewEditKitDoc;
        if (mViewEditKitDoc != null) {
            int selectPos = 0;
            for (int i = 0, size = mlistHomeThumbnail.size(); i < size; ++i) {
                if (mlistHomeThumbnail.get(i).bSelect) {
                    selectPos = i;
                    break;
                }
            }
            mViewEditKitDoc.initItem(mlistHomeThumbnail, selectPos);
        }
    }

    /**
     * Switches the page view to the pages of one document. When the pair equals the stored one, it
     * logs and returns at once without storing the given view. An unknown pair gives the view an
     * empty list. The selected position is the first page with bSelect, or 0.
     */
    public void setViewEditKitPage(ViewEditKit viewEditKitPage, int moduleType, int docId) {
        if (mModuleType == moduleType && mDocId == docId) {
            LOG.error("not change data");
            return;
        }
        mModuleType = moduleType;
        mDocId = docId;
        mViewEditKitPage = viewEditKitPage;
        if (mViewEditKitPage != null) {
            List<PageThumbnailInfo> pageThumbnailInfoList = null;
            for (DocThumbnailInfo elemt : mlistHomeThumbnail) {
                if (moduleType == elemt.module && docId == elemt.docID) {
                    pageThumbnailInfoList = elemt.pageList;
                    break;
                }
            }
            if (pageThumbnailInfoList == null) {
                pageThumbnailInfoList = new ArrayList<PageThumbnailInfo>();
            }
            int selectPos = 0;
            for (int i = 0, size = pageThumbnailInfoList.size(); i < size; ++i) {
                if (pageThumbnailInfoList.get(i).bSelect) {
                    selectPos = i;
                    break;
                }
            }
            mViewEditKitPage.initItem(pageThumbnailInfoList, selectPos);
        }
    }

    /**
     * Modules 2 and 3 take their names from string resources; module 4 uses the part of szName
     * after the last path separator; any other module yields null. For "C:\docs\plan.pdf",
     * lastIndexOf finds the backslash before plan, giving "plan.pdf". With no separator, nIndex is
     * -1 and substring(0) returns the whole name.
     */
    public String getDocName(int docId, int module) {
        CAntDocInfo antDocInfo;
        String docName = null;
        switch (module) {
            case 2: { // whiteboard
                docName = mContext.getResources().getString(R.string.tb_doc_bowser_doc_name_wbshare);
            }
            break;
            case 3: { // desktop / application share
                antDocInfo = mtbConfMgr.AntGetDocInfoByDocId(module, docId);
                if (antDocInfo.byteShareType == 0) {
                    docName = mContext.getResources().getString(R.string.tb_doc_bowser_doc_name_deskshare);
                } else {
                    docName = mContext.getResources().getString(R.string.tb_doc_bowser_doc_name_appshare);
                }
            }
            break;
            case 4: { // document
                antDocInfo = mtbConfMgr.AntGetDocInfoByDocId(module, docId);
                // The backslash takes priority: a slash is searched only when the name has no
                // backslash, so "a\b/c.txt" yields "b/c.txt".
                int nIndex = antDocInfo.szName.lastIndexOf("\\");
                if (-1 == nIndex) {
                    nIndex = antDocInfo.szName.lastIndexOf("/");
                }
                docName = antDocInfo.szName.substring(nIndex + 1, antDocInfo.szName.length());
            }
            break;
        }
        return docName;
    }

    /**
     * Lets callers drive the same selection update that the conference callback performs.
     */
    public void setDocInfoChanged_CurPage(int nModuleType, int nDocId, int nCurPageIdOld, int nCurPageIdNew) {
        TbAntSink_OnDocInfoChanged_CurPage(nModuleType, nDocId, nCurPageIdOld, nCurPageIdNew);
    }

    /**
     * Returns true only when a new record is appended; a pair already in the list is left
     * untouched and returns false. Module 3 always starts at page 1, while modules 2 and 4 take
     * nCurPageId from the conference document info.
     */
    @Override
    public boolean TbAntSink_OnAntDocAdd(int module, int docId) {
        //文档不存在再加入
        boolean bDocAdd = false;
        int index = 0;
        DocThumbnailInfo docInfo = _findDocThumbnailInfo(module, docId);
        if (docInfo != null) {
            LOG.error("TbAntSink_OnAntDocAdd, has find doc");
            return bDocAdd;
        }
        bDocAdd = true;
        DocThumbnailInfo docInfoNew = new DocThumbnailInfo(module, docId);
        String docName = null;
        int curPage = 0;
        switch (module) {
            case 2: {
                CAntDocInfo antDocInfo = mtbConfMgr.AntGetDocInfoByDocId(module, docId);
                curPage = antDocInfo.nCurPageId;
                docName = mContext.getResources().getString(R.string.tb_doc_bowser_doc_name_wbshare);
            }
            break;
            case 3: {
                CAntDocInfo antDocInfo = mtbConfMgr.AntGetDocInfoByDocId(module, docId);
                curPage = 1;
                if (antDocInfo.byteShareType == 0) {
                    docName = mContext.getResources().getString(R.string.tb_doc_bowser_doc_name_deskshare);
                } else {
                    docName = mContext.getResources().getString(R.string.tb_doc_bowser_doc_name_appshare);
                }
            }
            break;
            case 4: {
                CAntDocInfo antDocInfo = mtbConfMgr.AntGetDocInfoByDocId(module, docId);
                curPage = antDocInfo.nCurPageId;
                int nIndex = antDocInfo.szName.lastIndexOf("\\");
                if (-1 == nIndex) {
                    nIndex = antDocInfo.szName.lastIndexOf("/");
                }
                docName = antDocInfo.szName.substring(nIndex + 1, antDocInfo.szName.length());
            }
            break;
        }
        docInfoNew.docName = docName;
        docInfoNew.curPage = curPage;
        // The conditional always equals size(), so index is the position the record takes once it
        // is added.
        index = docInfoNew.index = mlistHomeThumbnail.size() == 0 ? 0 : mlistHomeThumbnail.size();
        mlistHomeThumbnail.add(docInfoNew);
        // Only the document view is told. The record's pageList starts empty and fills through
        // TbAntSink_OnAntPageAdd.
        if (mViewEditKitDoc != null) {
            mViewEditKitDoc.addItem(docInfoNew, index);
        }
        return bDocAdd;
    }

    /**
     * Removes the record and, when views are attached, deletes its row at the index the lookup
     * just refreshed. It shows the empty state when no document is left, and empties the page view
     * if that view shows this pair. The stored page-view pair is not reset, and later documents
     * keep their old index fields until a lookup next finds them.
     */
    @Override
    public boolean TbAntSink_OnAntDocDel(int module, int docId) {
        boolean bDocDel = false;
        DocThumbnailInfo docInfo = _findDocThumbnailInfo(module, docId);
        if (docInfo == null) {
            LOG.error("TbAntSink_OnAntDocDel, not find doc");
            return bDocDel;
        }
        mlistHomeThumbnail.remove(docInfo);
        bDocDel = true;
        if (mViewEditKitDoc != null) {
            mViewEditKitDoc.deleteItem(docInfo.index);
            if (mlistHomeThumbnail.size() == 0) {
                mViewEditKitDoc.empty();
            }
        }
        if (mViewEditKitPage != null) {
            if (mModuleType == module && mDocId == docId) {
                mViewEditKitPage.empty();
            }
        }
        return bDocDel;
    }

    /**
     * Appends a page to a known document, or returns false with no change when the document is
     * unknown. Page ids are not checked, so a repeated pageId adds a second record and lookups
     * then reach only the first.
     */
    @Override
    public boolean TbAntSink_OnAntPageAdd(int module, int docId, int pageId) {
        boolean bPageAdd = false;
        DocThumbnailInfo docInfo = _findDocThumbnailInfo(module, docId);
        if (docInfo == null) {
            LOG.error("TbAntSink_OnAntPageAdd, not find doc");
            return bPageAdd;
        }
        PageThumbnailInfo pageInfo = new PageThumbnailInfo(module, docId, pageId);
        int pageCount = docInfo.pageList.size();
        // Selection is taken from curPage at add time; for example, curPage 3 marks the page whose
        // pageId is 3.
        pageInfo.bSelect = (docInfo.curPage == pageId);
        pageInfo.index = pageCount == 0 ? 0 : pageCount;
        switch (module) {
            case 2: {
                // Whiteboard pages are labelled by 1-based position: the third page has index 2
                // and label "3".
                pageInfo.docName = "" + (pageInfo.index + 1);
                // The map was just created, so this check always passes and each whiteboard page
                // gets a step-0 picture under the temp directory before any picture event.
                if (pageInfo.bgpic.size() == 0) {
                    BgPicThumbnailInfo bgPicThumbnailInfo = new BgPicThumbnailInfo(module, docId, pageId, (byte) 0);
                    bgPicThumbnailInfo.fileUrl = mszLocalTempDirPath + File.separator
                            + AntSaveBitmapNameUtils.toFileName(module, docId, pageId);
                    pageInfo.bgpic.put((byte) 0, bgPicThumbnailInfo);
                }
            }
            break;
            case 3: {
                pageInfo.docName = "1";//deskShare
            }
            break;
            case 4: {
                // The label is the page id itself, not the position, so deleting a page leaves the
                // other labels as they are.
                pageInfo.docName = "" + pageId;
            }
            break;
        }

        docInfo.pageList.add(pageInfo);
        bPageAdd = true;
        // Only the page view can change here, and only when it shows this document; page additions
        // never touch the document view.
        if (mViewEditKitPage != null) {
            if (mModuleType == pageInfo.module && mDocId == pageInfo.docID) {
                mViewEditKitPage.addItem(pageInfo, pageInfo.index);
            }
        }

        return bPageAdd;
    }

    /**
     * Removes one page once both lookups succeed, deleting its row at the refreshed index when the
     * page view shows this document. For modules other than 2, the remaining pages keep their
     * stored index and label until a later lookup.
     */
    @Override
    public boolean TbAntSink_OnAntPageDel(int module, int docId, int pageId) {
        boolean bPageDel = false;
        DocThumbnailInfo docInfo = _findDocThumbnailInfo(module, docId);
        if (docInfo == null) {
            LOG.error("TbAntSink_OnAntPageDel, not find doc");
            return bPageDel;
        }
        PageThumbnailInfo pageInfo = _findPageThumbnailInfo(docInfo.pageList, module, docId, pageId);
        if (pageInfo == null) {
            LOG.error("TbAntSink_OnAntPageDel, not find page");
            return bPageDel;
        }
        bPageDel = true;

        docInfo.pageList.remove(pageInfo);

        boolean bShown = mViewEditKitPage != null && mModuleType == pageInfo.module && mDocId == pageInfo.docID;
        if (bShown) {
            mViewEditKitPage.deleteItem(pageInfo.index);
        }
        if (2 == module) {
            // whiteboard pages are named by position, so renumber the rest
            int index = 0;
            // Deleting the page at index 1 of four leaves three pages that get indexes 0, 1, 2 and
            // labels "1", "2", "3", each redrawn in place.
            for (PageThumbnailInfo elemt : docInfo.pageList) {
                elemt.index = index;
                elemt.docName = "" + (elemt.index + 1);
                if (bShown) {
                    mViewEditKitPage.updateItem(elemt, elemt.index);
                }
                ++index;
            }
        }

        return bPageDel;
    }

    /**
     * Stores the picture for its step on the matching page and redraws the affected rows. Returns
     * false only when the document or page is unknown.
     */
    @Override
    public boolean TbAntSink_OnAntBgPicAdd(CAntBgPicInfo tbBgPic, String pszFilePath) {
        boolean bPicAdd = false;
        DocThumbnailInfo docInfo = _findDocThumbnailInfo(tbBgPic.nModule, tbBgPic.nDocId);
        if (docInfo == null) {
            LOG.error("TbAntSink_OnAntBgPicAdd, not find doc");
            return bPicAdd;
        }
        PageThumbnailInfo pageInfo = _findPageThumbnailInfo(docInfo.pageList,
                tbBgPic.nModule, tbBgPic.nDocId, tbBgPic.nPageId);
        if (pageInfo == null) {
            LOG.error("TbAntSink_OnAntBgPicAdd, not find page");
            return bPicAdd;
        }
        bPicAdd = true;
        BgPicThumbnailInfo bgPicThumbnailInfo =
                new BgPicThumbnailInfo(tbBgPic.nModule, tbBgPic.nDocId, tbBgPic.nPageId, tbBgPic.byteStepId);
        bgPicThumbnailInfo.nASType = tbBgPic.nASType;
        bgPicThumbnailInfo.fileUrl = pszFilePath;
        pageInfo.bgpic.put(tbBgPic.byteStepId, bgPicThumbnailInfo);
        // Takes this step even when it is lower than earlier ones: adding steps 0, 1, 2 and then 1
        // again leaves maxStep at 1.
        pageInfo.maxStep = tbBgPic.byteStepId;

        // Only a picture for page id 1 redraws the document row; pictures for other pages leave
        // the document view untouched.
        if (1 == tbBgPic.nPageId && mViewEditKitDoc != null) {//首页刷新
            mViewEditKitDoc.updateItem(docInfo, docInfo.index);
        }

        if (mViewEditKitPage != null) {
            if (mModuleType == pageInfo.module && mDocId == pageInfo.docID) {
                mViewEditKitPage.updateItem(pageInfo, pageInfo.index);
            }
        }

        return bPicAdd;
    }

    /**
     * Removes the picture stored for the event's step and redraws the page when the page view
     * shows it. If no picture exists for that step, it only logs.
     */
    @Override
    public boolean TbAntSink_OnAntBgPicDel(CAntBgPicInfo tbBgPic) {
        boolean bPicDel = false;
        DocThumbnailInfo docInfo = _findDocThumbnailInfo(tbBgPic.nModule, tbBgPic.nDocId);
        if (docInfo == null) {
            LOG.error("TbAntSink_OnAntBgPicDel, not find doc");
            return bPicDel;
        }

        PageThumbnailInfo pageInfo = _findPageThumbnailInfo(docInfo.pageList,
                tbBgPic.nModule, tbBgPic.nDocId, tbBgPic.nPageId);
        if (pageInfo == null) {
            LOG.error("TbAntSink_OnAntBgPicDel, not find page");
            return bPicDel;
        }
        if (pageInfo.bgpic.containsKey(tbBgPic.byteStepId)) {
            pageInfo.bgpic.remove(tbBgPic.byteStepId);
            // Deleting step 3 leaves maxStep at 2 whatever other steps remain; deleting step 0
            // leaves 0.
            pageInfo.maxStep = tbBgPic.byteStepId != 0 ? (byte) (tbBgPic.byteStepId - 1) : (byte) 0;

            // The page stays; only its thumbnail is redrawn.
            if (mViewEditKitPage != null) {
                if (mModuleType == pageInfo.module && mDocId == pageInfo.docID) {
                    mViewEditKitPage.updateItem(pageInfo, pageInfo.index);
                }
            }
        } else {
            LOG.error("TbAntSink_OnAntBgPicDel, not find bgpic");
        }
        return bPicDel;
    }

    /**
     * Has two paths. When the pair differs from the stored shown pair, the selection moves first
     * between documents, then between pages. When the pair is unchanged, only the page selection
     * moves, and only if the caller's ids differ. Page selection changes reach the page view only
     * while it shows the shown document.
     */
    @Override
    public boolean TbAntSink_OnDocInfoChanged_CurPage(int nModuleType, int nDocId, int nCurPageIdOld, int nCurPageIdNew) {
        boolean bDocShareChange = false;
        if (nModuleType != mShowModuleType || nDocId != mShowDocId) {
            bDocShareChange = true;
        }

        // Take the previous shown pair before it is overwritten, so the old document can still be
        // found and deselected.
        int nOldModuleType = mShowModuleType;
        int nOldDocId = mShowDocId;

        mShowModuleType = nModuleType;
        mShowDocId = nDocId;


        // Returns false if the new pair has no record, but only after mShowModuleType and
        // mShowDocId were stored. A repeat call for that pair then takes the same-document branch.
        if (bDocShareChange) {
            DocThumbnailInfo oldDocInfo = _findDocThumbnailInfo(nOldModuleType, nOldDocId);
            if (oldDocInfo != null) {
                oldDocInfo.bSelect = false;
                if (mViewEditKitDoc != null) {
                    mViewEditKitDoc.updateSelectItem(oldDocInfo, oldDocInfo.index);
                }
            }

            DocThumbnailInfo docInfo = _findDocThumbnailInfo(mShowModuleType, mShowDocId);
            if (docInfo == null) {
                LOG.error("TbAntSink_OnDocInfoChanged_CurPage, not find newDocInfo");
                return false;
            }
            // The caller's old page id is replaced by the stored curPage, since that is the page
            // whose bSelect is set. With stored curPage 4 and an event of old 2, new 6, page 4 is
            // deselected and page 6 selected.
            nCurPageIdOld = docInfo.curPage;
            docInfo.curPage = nCurPageIdNew;
            docInfo.bSelect = true;
            if (mViewEditKitDoc != null) {
                mViewEditKitDoc.updateSelectItem(docInfo, docInfo.index);
            }

            PageThumbnailInfo oldPageInfo = _findPageThumbnailInfo(docInfo.pageList,
                    mShowModuleType, mShowDocId, nCurPageIdOld);
            if (oldPageInfo != null) {
                oldPageInfo.bSelect = false;
                if (mViewEditKitPage != null) {
                    if (mModuleType == mShowModuleType && mShowDocId == mDocId) {
                        mViewEditKitPage.updateSelectItem(oldPageInfo, oldPageInfo.index);
                    }
                }
            }

            PageThumbnailInfo newPageInfo = _findPageThumbnailInfo(docInfo.pageList,
                    mShowModuleType, mShowDocId, nCurPageIdNew);
            if (newPageInfo != null) {
                newPageInfo.bSelect = true;
                if (mViewEditKitPage != null) {
                    if (mModuleType == mShowModuleType && mShowDocId == mDocId) {
                        mViewEditKitPage.updateSelectItem(newPageInfo, newPageInfo.index);
                    }
                }
            }
        } else if (nCurPageIdOld != nCurPageIdNew) {
            // Reached only for the same shown document with differing page ids, and the same
            // old-id replacement applies. When the ids are equal, the method returns true with
            // nothing changed.
            DocThumbnailInfo docInfo = _findDocThumbnailInfo(mShowModuleType, mShowDocId);
            if (docInfo == null) {
                LOG.error("TbAntSink_OnDocInfoChanged_CurPage, not find doc");
                return false;
            }
            nCurPageIdOld = docInfo.curPage;
            docInfo.curPage = nCurPageIdNew;
            PageThumbnailInfo oldPageInfo = _findPageThumbnailInfo(docInfo.pageList,
                    mShowModuleType, mShowDocId, nCurPageIdOld);
            if (oldPageInfo != null) {
                oldPageInfo.bSelect = false;
                if (mViewEditKitPage != null) {
                    if (mModuleType == mShowModuleType && mShowDocId == mDocId) {
                        mViewEditKitPage.updateSelectItem(oldPageInfo, oldPageInfo.index);
                    }
                }
            } else {
                LOG.error("TbAntSink_OnDocInfoChanged_CurPage, not find old page");
            }
            PageThumbnailInfo newPageInfo = _findPageThumbnailInfo(docInfo.pageList,
                    mShowModuleType, mShowDocId, nCurPageIdNew);
            if (newPageInfo != null) {
                newPageInfo.bSelect = true;
                if (mViewEditKitPage != null) {
                    if (mModuleType == mShowModuleType && mShowDocId == mDocId) {
                        mViewEditKitPage.updateSelectItem(newPageInfo, newPageInfo.index);
                    }
                }
            } else {
                LOG.error("TbAntSink_OnDocInfoChanged_CurPage, not find new page");
            }
        }
        // True even when a page record was not found; those cases are only logged.
        return true;
    }

    /** The document shown to everyone, or null. */
    public DocThumbnailInfo getShowDocInfo() {
        return _findDocThumbnailInfo(mShowModuleType, mShowDocId);
    }

    /** The document shown to everyone, else the first in the list, or null when there is none. */
    public DocThumbnailInfo getShowOrFirstDocInfo() {
        DocThumbnailInfo docInfo = getShowDocInfo();
        // Falls back to the first document only when no shown document exists and the list is
        // non-empty, so an empty list gives null.
        return docInfo != null || mlistHomeThumbnail.isEmpty() ? docInfo : mlistHomeThumbnail.get(0);
    }

    @Override
    public int getDocumentCount() {
        return mlistHomeThumbnail.size();
    }

    /**
     * Linear scan for the first record matching both ids. Writing index on the found record keeps
     * the index that delete and update calls pass to views in step with its list position.
     */
    private DocThumbnailInfo _findDocThumbnailInfo(int module, int docId) {
        DocThumbnailInfo docInfo = null;
        int index = 0;
        for (DocThumbnailInfo temp : mlistHomeThumbnail) {
            if (temp.module == module && temp.docID == docId) {
                docInfo = temp;
                docInfo.index = index;
                break;
            }
            ++index;
        }
        return docInfo;
    }

    /**
     * The same scan over a page list, matching module, document and page id. It returns null when
     * listPage has no match.
     */
    private PageThumbnailInfo _findPageThumbnailInfo(List<PageThumbnailInfo> listPage, int module, int docId, int pageId) {
        PageThumbnailInfo pageInfo = null;
        int index = 0;
        for (PageThumbnailInfo elemt : listPage) {
            if (elemt.module == module && elemt.docID == docId && elemt.pageID == pageId) {
                pageInfo = elemt;
                pageInfo.index = index;
                break;
            }
            ++index;
        }
        return pageInfo;
    }
}

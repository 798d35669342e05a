package renmelio.core.antEx.docBrowse.struct;

/**
 * A document or page of the document browser.
 */
public class BaseThumbnailInfo
{
    public String docName;
    public int module;
    public int docID;
    public boolean bSelect;
}

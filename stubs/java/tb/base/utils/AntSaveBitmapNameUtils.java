package tb.base.utils;

/**
 * Replacement for the maker's utility library (not served): the file name of an annotation
 * page's bitmap.
 */
public class AntSaveBitmapNameUtils {

    public static String toFileName(int module, int docId, int pageId) {
        return "ant_" + module + "_" + docId + "_" + pageId + ".png";
    }
}

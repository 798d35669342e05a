package tb.base.utils;

/**
 * Replacement for the maker's utility library (not served): the largest 16:9 video size that fits
 * a container.
 */
public class TBVideoSize {

    public static class Size {
        public int width;
        public int height;
    }

    public static Size calculateSizeOfContainerSize(int containerWidth, int containerHeight) {
        Size size = new Size();
        if (containerWidth * 9 > containerHeight * 16) {
            size.height = containerHeight;
            size.width = containerHeight * 16 / 9;
        } else {
            size.width = containerWidth;
            size.height = containerWidth * 9 / 16;
        }
        return size;
    }
}

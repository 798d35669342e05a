package tb.base.utils;

import android.content.Context;

/**
 * Replacement for the maker's utility library (not served): dp to px from the screen density.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

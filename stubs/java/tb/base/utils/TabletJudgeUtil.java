package tb.base.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Replacement for the maker's utility library (not served): a tablet has a large or bigger screen.
 */
public class TabletJudgeUtil {

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

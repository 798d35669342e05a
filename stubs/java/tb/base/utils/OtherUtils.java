package tb.base.utils;

import android.os.SystemClock;

/**
 * Replacement for the maker's utility library (not served): a second click within half a second
 * of the last one.
 */
public class OtherUtils {

    private static long sLastClickTime;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = sLastClickTime != 0 && now >= sLastClickTime && now - sLastClickTime < 500;
        sLastClickTime = now;
        return fast;
    }
}

package io.vov.vitamio;

import android.app.Activity;

/**
 * Replacement for Vitamio (not served): playback goes to Android's own MediaPlayer, which needs
 * no native libraries of its own, so the check always passes.
 */
public class LibsChecker {

    public static boolean checkVitamioLibs(Activity context) {
        return true;
    }
}

/*
 * Exercises the first-run guide and the main screen's tab bar. The guide test moves to the last of
 * three guide pages, clicks the button found by its text, and expects MainActivity to start and
 * the guide to finish. The tab test opens MainActivity with a login extra and checks which
 * fragments are shown and hidden, before and after a tab click.
 */
package com.tb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tb.education.main.view.MainActivity;
import com.tb.education.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E1 start with the guide pages, E2 the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends EduTestBase {

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly. It
     * returns null when nothing matches, which makes the later click fail with a
     * NullPointerException.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void guideEndsInTheMainScreen() {
        NavigationActivity guide = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof com.tb.education.app.TBApplication);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages; false jumps there without a smooth-scroll
        // animation.
        pager.setCurrentItem(2, false);
        // Running the looper lets the pager attach the last page's views before the text search.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        findText(pager, "立即体验").performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginExtraPicksTheTabAndTheBarSwitches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("login", "注册")).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.person_center).isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mycourse).isHidden());
        main.findViewById(R.id.tabbutton_select_course_center).findViewById(R.id.container).performClick();
        // Fragment show and hide changes are committed through the main looper, so it must run
        // before visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.select_course_center).isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.person_center).isHidden());
    }
}

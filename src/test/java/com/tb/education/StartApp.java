/*
 * Launches the app from NavigationActivity against the local education server and prints the first
 * screen's visible view tree. Each view gets one line with its class, resource name and text. It
 * does not extend EduTestBase, so no app state is reset before it runs.
 */
package com.tb.education;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the app from its launcher activity, against the education server
 * stand-in on this machine; prints the first screen's views and their texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.setProperty("edu.baseUrl", "http://" + EduServerProcess.address() + "/api/public/");
        System.out.println("== school list from " + SchoolInfoUtils.baseUrl);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        System.out.println("== " + activity.getClass().getName() + " (application " + activity.getApplication().getClass().getName() + ")");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    static void print(View view, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // A view without an id prints no id; a resolved id prints as its resource entry name.
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // An id that the resources cannot name prints as its number instead.
            id = " #" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level deeper adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

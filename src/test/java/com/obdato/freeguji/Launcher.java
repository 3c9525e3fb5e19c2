/*
 * Starts the app the way a phone's home screen would: the package manager resolves the launcher
 * activity from the manifest, and Robolectric builds it on the phone-sized screen set in @Config.
 * It then prints the text of five home-screen areas to standard output and asserts nothing. It is
 * a JUnit test only because Robolectric needs a test runner to host it.
 */
package com.obdato.freeguji;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start on this machine, outside the test run: Robolectric does the phone's part and
 * creates the launcher activity from the manifest on a phone-sized screen; this prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class Launcher {

    @Test
    public void start() throws ClassNotFoundException {
        // The launcher class comes from the manifest's launch intent, so this keeps working if the
        // app's entry activity changes.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Tempo: " + texts(home.findViewById(R.id.tv_home_text)));
        System.out.println("Categories: " + texts(home.findViewById(R.id.recycler_top)));
        System.out.println("Lessons: " + texts(home.findViewById(R.id.recycler_list)));
        System.out.println("Rhythm parts: " + texts(home.findViewById(R.id.list_view_tab)));
        System.out.println("Play button: " + texts(home.findViewById(R.id.img_play)));
    }

    /**
     * Flattens a view tree depth-first into "[text] " pieces. A TextView ends the descent, and a
     * selected one is marked with " *". For example, a selected "90" followed by an unselected
     * "100" gives "[90 *] [100] ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + (view.isSelected() ? " *" : "") + "] ";
        }
        StringBuilder texts = new StringBuilder();
        // The instanceof test sits in the loop condition, so null or a plain view such as an image
        // gives "" instead of throwing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}

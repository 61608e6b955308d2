/*
 * Starts the app the way a launcher would and prints what its first screen shows. Robolectric
 * creates no manifest providers by itself, so each provider the package declares is first set up
 * from its class name and authority. The launch intent then names the activity to build, four
 * seconds of looper time pass, and print walks the window's view tree.
 */
package com.eltero;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app in Robolectric as a launcher would; surefire's default pattern skips it. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String name = RuntimeEnvironment.getApplication().getPackageName();
        for (ProviderInfo p : pm.getPackageInfo(name, PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(
                    Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
        Intent launch = pm.getLaunchIntentForPackage(name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup().get();
        // Four seconds matches the splash delay after which the app name and next button become
        // visible.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(4));
        print(activity.getWindow().getDecorView());
    }

    /**
     * Prints each visible TextView depth-first; only the TextView's own visibility is checked, so
     * one inside a hidden group is still printed.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

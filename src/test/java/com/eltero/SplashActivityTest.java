/*
 * Robolectric tests of SplashActivity: the blinking layout, the name and next button that appear
 * after four seconds, the next button opening MainActivity with or without an interstitial, and
 * the privacy link. The ad-showing flag from Utilities decides whether the interstitial is shown.
 * assertMainActivityOpened checks the latest start that has not yet been checked.
 */
package com.eltero;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees a start that has not
     * been checked before.
     */
    private static void assertMainActivityOpened(SplashActivity activity) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNameAndNextShowAfterFourSecondsAndTheBlinkStops() {
        SplashActivity activity = launch();
        View layout = activity.findViewById(R.id.splashLayout);
        // Right after launch the layout carries an animation and both views are hidden.
        assertNotNull(layout.getAnimation());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.appnameId).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nextId).getVisibility());

        // After four seconds of main-looper time both views show, the background is plain white
        // and the animation is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appnameId).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nextId).getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) layout.getBackground()).getColor());
        assertNull(layout.getAnimation());
    }

    @Test
    public void leavingTheScreenStopsTheBlink() {
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup();
        // Stopping the activity clears the animation before the four seconds run out.
        controller.pause().stop();
        assertNull(controller.get().findViewById(R.id.splashLayout).getAnimation());
    }

    @Test
    public void nextOpensMainActivityAfterTheInterstitialOrAtOnce() {
        SplashActivity activity = launch();
        View next = activity.findViewById(R.id.nextId);
        next.performClick();
        // With ads on, the click shows the loaded interstitial; a show uses the ad up, so isLoaded
        // turns false, and closing the ad opens MainActivity.
        assertFalse(activity.mInterstitialAd.isLoaded());
        assertMainActivityOpened(activity);

        // A second click finds no loaded interstitial and still opens MainActivity.
        next.performClick();
        assertMainActivityOpened(activity);

        // With ads off a fresh launch still loads the interstitial, but the click leaves it loaded
        // and opens MainActivity directly.
        Utilities.setAdShowing(activity, false);
        activity = launch();
        activity.findViewById(R.id.nextId).performClick();
        assertTrue(activity.mInterstitialAd.isLoaded());
        assertMainActivityOpened(activity);
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        SplashActivity activity = launch();
        activity.findViewById(R.id.privacyId).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The privacy link opens a view intent for the policy page's address.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://policy.example/app-privacy.html"), intent.getData());
    }
}

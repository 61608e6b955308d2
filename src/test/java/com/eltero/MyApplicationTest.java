/*
 * Robolectric tests of app startup and of the Utilities flags. One test counts process-lifecycle
 * observers around MyApplication.onCreate. Another counts the app-open ads logged over an activity
 * as it leaves and returns to the foreground. The last checks that each saved flag reads its
 * default until set, and that setting one leaves the others alone.
 */
package com.eltero;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void launchSetsUpTheAppOpenManagerOnlyWhileAdsAreOn() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The count is taken first, so the checks are relative to observers that other code has
        // already added.
        int observers = lifecycle.getObserverCount();
        // With ads on, calling onCreate again adds exactly one process-lifecycle observer.
        app.onCreate();
        assertEquals(observers + 1, lifecycle.getObserverCount());

        Utilities.setAdShowing(app, false);
        // With ads off, a further onCreate adds none, so the count stays one above the start.
        app.onCreate();
        assertEquals(observers + 1, lifecycle.getObserverCount());
    }

    /**
     * AppOpenAd.show logs "shown over" plus the activity under the tag AppOpenAd, so counting
     * matching lines gives how many ads were shown over this activity.
     */
    private static long adsShownOver(Activity activity) {
        return ShadowLog.getLogsForTag("AppOpenAd").stream()
                .filter(log -> log.msg.equals("shown over " + activity)).count();
    }

    @Test
    public void eachReturnToTheForegroundShowsAnAppOpenAd() {
        // The host's part: Robolectric creates no provider that the manifest declares.
        Robolectric.setupContentProvider(
                ProcessLifecycleOwnerInitializer.class, "com.eltero.lifecycle-process");
        // Setting up the activity starts the process lifecycle, whose ON_START shows the ad loaded
        // at construction: one log line.
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, adsShownOver(controller.get()));

        controller.pause().stop();
        // ProcessLifecycleOwner holds back ON_STOP for a short delay after the last activity
        // stops. Idling one second lets that delay pass; otherwise the restart would not count as
        // a return to the foreground and no second ON_START would come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The restart shows a second ad; one is ready because dismissing the first ad fetched a
        // new one.
        controller.start();
        assertEquals(2, adsShownOver(controller.get()));
    }

    @Test
    public void savedFlagsReadTheirDefaultsUntilSet() {
        Context context = RuntimeEnvironment.getApplication();
        // Unset, both rewarded-ad flags read false and the ad-showing flag reads true.
        assertFalse(Utilities.isRewardedAdWatchFinished1(context));
        assertFalse(Utilities.isRewardedAdWatchFinished2(context));
        assertTrue(Utilities.isAdShowing(context));

        Utilities.setRewardedAdWatchFinished1(context, true);
        assertTrue(Utilities.isRewardedAdWatchFinished1(context));
        // Setting the first rewarded flag leaves the second at its default, so each flag is stored
        // apart.
        assertFalse(Utilities.isRewardedAdWatchFinished2(context));
        Utilities.setRewardedAdWatchFinished2(context, true);
        assertTrue(Utilities.isRewardedAdWatchFinished2(context));
        Utilities.setAdShowing(context, false);
        assertFalse(Utilities.isAdShowing(context));
    }
}

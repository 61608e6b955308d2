/*
 * Keeps one app-open ad loaded and shows it whenever the process lifecycle reports ON_START. The
 * constructor registers the object for both activity callbacks and the process lifecycle, then
 * starts the first load. onActivityStarted records the activity to draw over, and onStart either
 * shows the held ad or starts a load. Dismissing an ad clears it and loads the next; the ad, the
 * activity and the showing flag are shared by these callbacks.
 */
package com.eltero;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad over the current activity each time the app comes to the foreground.
 * ON_START reaches onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final Application application;
    /**
     * Last activity passed to onActivityStarted; show draws over it, so it must be set before an
     * ad is shown.
     */
    private Activity currentActivity;
    private AppOpenAd appOpenAd;
    private boolean isShowingAd = false;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        fetchAd();
    }

    private void fetchAd() {
        // Only onAdLoaded is overridden, so only a successful load replaces appOpenAd; any other
        // outcome leaves it as it was until a later fetch.
        AppOpenAd.load(application, application.getString(R.string.google_ads_app_open_id),
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Nothing is shown when no ad has loaded yet or one is already up; a load is started
        // instead, for a later ON_START.
        if (isShowingAd || appOpenAd == null) {
            fetchAd();
            return;
        }
        appOpenAd.show(currentActivity, new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The used ad is dropped so it is never shown twice, and the flag is cleared so
                // the next ON_START can show the newly fetched ad.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}

// Stand-in for the Google Mobile Ads SDK, which is not served here.
// A load delivers an ad at once; a show logs it over the activity, then reports it shown and dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAd {

    public static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd ad) {
        }
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            AppOpenAdLoadCallback callback) {
        callback.onAdLoaded(new AppOpenAd());
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        Log.i("AppOpenAd", "shown over " + activity);
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}

/*
 * Shows a full-screen blinking splash and starts loading an interstitial ad at once. After four
 * seconds it stops the blink and reveals the app name and the next button. Pressing next opens
 * MainActivity, first going through the interstitial when ads are enabled and one has loaded;
 * closing the ad then opens MainActivity from the ad listener. privacypolicy opens the policy page
 * in a browser.
 */
package com.eltero;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {

    Button next;

    InterstitialAd mInterstitialAd;
    RelativeLayout splashLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);



        // Requested before the button appears, so the ad has the four-second splash to finish
        // loading.
        dodajInterstitisal();

        next = findViewById(R.id.nextId);
        splashLayout = findViewById(R.id.splashLayout);

        Animation anim =
                AnimationUtils.loadAnimation(this, R.anim.anim_blink);
        splashLayout.startAnimation(anim);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With ads disabled, or with no ad loaded yet, MainActivity opens right away with
                // no transition animation.
                if(Utilities.isAdShowing(getApplicationContext())) {


                // Showing the ad defers navigation to onAdClosed in the listener set by
                // dodajInterstitisal.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                } else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    overridePendingTransition(0,0);
                }
            }
            else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    overridePendingTransition(0,0);


                }

            }

        });

        // After 4000 ms this stops the blink, replaces the background with solid white and shows
        // the app name and the next button.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.appnameId).setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
                splashLayout.setBackgroundColor(Color.WHITE);
                splashLayout.clearAnimation();
                handler.removeCallbacks(this);

            }
        }, 4000);

    }


        /**
         * Creates the interstitial with the application context, requests an ad, and registers the
         * listener that opens MainActivity once the ad is closed.
         */
        public void dodajInterstitisal(){

            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(getString(R.string.google_ads_interstitial_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    overridePendingTransition(0,0); }
            });


        }

    /**
     * Its single View parameter fits a layout onClick binding; it hands the policy page to
     * whatever app handles ACTION_VIEW for a web link.
     */
    public void privacypolicy(View v){
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://policy.example/app-privacy.html")));

    }


    @Override
    protected void onStop() {
        // Stops the blink when the splash leaves the screen, including when MainActivity is
        // opened.
        splashLayout.clearAnimation();
        super.onStop();
    }
}

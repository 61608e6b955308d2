/*
 * Sets up ads at app start: unless the ad_showing_sp preference has been stored as false, it
 * initializes the Mobile Ads SDK and creates an AppOpenManager for the application.
 */
package com.eltero;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

  private AppOpenManager appOpenManager;




  @Override
  public void onCreate() {
    super.onCreate();

      if(Utilities.isAdShowing(this)) {
          MobileAds.initialize(
                  this,
                  new OnInitializationCompleteListener() {
                      @Override
                      public void onInitializationComplete(InitializationStatus initializationStatus) {}
                  });


          // The field keeps the manager referenced for as long as the application object lives.
          appOpenManager = new AppOpenManager(this);
      }
  }





}

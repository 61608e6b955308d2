/*
 * Static helpers that read and write three boolean flags in the app's default SharedPreferences.
 * Setters use apply, so the write reaches disk in the background while later reads see the new
 * value at once.
 */
package com.eltero;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Utilities {

    public static void setRewardedAdWatchFinished1(Context context, boolean value) {
        SharedPreferences.Editor sp =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putBoolean("REWARDED_AD_WATCH",value);
        sp.apply();

    }

    /**
     * Both rewarded-ad flags read false until they are set.
     */
    public static boolean isRewardedAdWatchFinished1(Context context){

        SharedPreferences sp =
                PreferenceManager.getDefaultSharedPreferences(context);
             return sp.getBoolean("REWARDED_AD_WATCH",false);
    }

    public static void setRewardedAdWatchFinished2(Context context, boolean value) {
        SharedPreferences.Editor sp =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putBoolean("REWARDED_AD_WATCH_2",value);
        sp.apply();

    }

    public static boolean isRewardedAdWatchFinished2(Context context){

        SharedPreferences sp2 =
                PreferenceManager.getDefaultSharedPreferences(context);
        return sp2.getBoolean("REWARDED_AD_WATCH_2",false);
    }

    public static void setAdShowing(Context context, boolean value){
        SharedPreferences.Editor sp =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putBoolean("ad_showing_sp",value);
        sp.apply();
        
        
        
    }

    /**
     * Defaults to true, so ads count as enabled until setAdShowing stores false; MyApplication,
     * SplashActivity and MoveViewTouchListener all branch on this value.
     */
    public static Boolean isAdShowing(Context context){

        SharedPreferences sp2 =
                PreferenceManager.getDefaultSharedPreferences(context);
        return sp2.getBoolean("ad_showing_sp",true);
    }

}

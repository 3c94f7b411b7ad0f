/*
 * Stores two values in private shared preferences: an exit flag in the "WORK_SHARED" file and the
 * last ad display time in the "MY_SHARED" file.
 */
package com.sydetor.relaxingsound.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    public static void setExitRelaxing(Context context, boolean isExit) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("WORK_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IS_EXIT_RELAXING", isExit);
        // apply writes to disk in the background, but the in-memory value is visible to the
        // getters at once.
        editor.apply();
    }

    public static boolean isExitRelaxing(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("WORK_SHARED", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("IS_EXIT_RELAXING", false);
    }

    public static void setLastAdsShownTime(Context context, long time) {
        SharedPreferences preferences = context.getSharedPreferences("MY_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("LAST_TIME_SHOW_ADS_RELAX", time);
        editor.apply();
    }

    public static long getLastAdsShownTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MY_SHARED", Context.MODE_PRIVATE);
        // Returns 0 when no time has been stored yet, just as isExitRelaxing returns false when
        // its flag is unset.
        return preferences.getLong("LAST_TIME_SHOW_ADS_RELAX", 0);
    }
}

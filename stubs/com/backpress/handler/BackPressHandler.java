// Stand-in for the back-press helper library: press back twice within two seconds to exit.
package com.backpress.handler;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

public class BackPressHandler {
    private final Activity activity;
    private long last = -1;

    public BackPressHandler(Activity activity) { this.activity = activity; }

    public void handleBackPress() {
        long now = SystemClock.elapsedRealtime();
        if (last >= 0 && now - last < 2000) {
            activity.finish();
        } else {
            last = now;
            Toast.makeText(activity, "Press back again to exit", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Bound service that plays several looping sounds at once and keeps track of them in a static map
 * of sound IDs, using the SoundPlayer objects held in AppState.soundPlayers. Most control methods
 * are static and share the static service, helper and map, so onCreate must have run before any of
 * them is called. A notification is shown while sound plays and hidden when playback pauses or
 * stops. A sleep timer calls stopAll when it runs out. Unbinding calls onDestroy, which kills the
 * whole process.
 */
package com.sydetor.relaxingsound.view.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.sydetor.relaxingsound.R;
import com.sydetor.relaxingsound.common.AppState;
import com.sydetor.relaxingsound.common.NotificationHelper;
import com.sydetor.relaxingsound.common.SoundPlayer;
import com.sydetor.relaxingsound.view.activities.HomeActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlayerService extends Service {
    /**
     * This is always true, so the null assertion in onDestroy is skipped.
     */
    private static final boolean $assertionsDisabled = true;
    private static String TAG = "BoundService";

    private IBinder binder = new LocalBinder();
    /**
     * Only one timer runs at a time, because startSleepTimer cancels the previous one first.
     */
    static CountDownTimer sleepTimer;
    private static Notification.Builder notificationBuilder;
    private static NotificationHelper notificationHelper;
    /**
     * Both the key and the value are the sound ID. The size of this map is what counts against the
     * sound limit.
     */
    private static HashMap<Integer, Integer> activeSounds = new HashMap<>();
    public static boolean playing;
    public static boolean paused;
    private static Intent notificationIntent;
    /**
     * Set in onCreate. The static notification methods use it as their Context.
     */
    private static Service service;
    int maxSounds = 7;
    SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        service = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only used in API 26+, because another notification implementation is needed below that
            notificationHelper = new NotificationHelper(this);
        }
        prefs = service.getSharedPreferences("MY_SHARED", Context.MODE_PRIVATE);
    }

    public boolean playSound(int soundID, int volume) {
        // The limit is read again on every call: 9 sounds if the flag stored under the product ID
        // is true, otherwise 7.
        maxSounds = prefs.getBoolean(AppState.getProductId(), false) ? 9 : 7;
        // With 7 sounds active and no flag, an eighth call shows the toast and returns false
        // without playing.
        if (activeSounds.size() < maxSounds) {
            showNotification();
            // Paused sounds are resumed first, so the new sound joins a playing set rather than a
            // paused one.
            if (paused) {
                resumeAll();
                HomeActivity.playPauseButton.setBackgroundResource(R.drawable.pause);
            }
            SoundPlayer sound = AppState.soundPlayers.get(soundID);
            activeSounds.put(soundID, soundID);
            playing = true;
            paused = false;
            // update the playback buttons UI
            HomeActivity.setPlaybackControls(false, false);
            // play
            return sound.play(volume);
        } else {
            HomeActivity.showToast(service.getResources().getString(R.string.soundpool_limit));
            return false;
        }
    }

    /**
     * A sound that isn't playing starts at this volume; a playing one takes the new volume.
     * Returns whether the sound plays.
     */
    public boolean setVolume(int soundID, int volume) {
        // Routing through playSound means the sound limit also applies when a volume change starts
        // a sound.
        if (!activeSounds.containsKey(soundID)) {
            return playSound(soundID, volume);
        }
        SoundPlayer sound = AppState.soundPlayers.get(soundID);
        // The incoming value is a percentage, converted to the player's own volume scale.
        sound.setVolume(sound.percentToVolume(volume));
        return true;
    }

    public void stopSound(int _id) {
        // The sound is removed before the size check, so stopping the last sound resets the
        // controls and hides the notification.
        activeSounds.remove(_id);
        if (activeSounds.size() == 0) {
            // reset all states as there are no more sounds being played
            playing = false;
            HomeActivity.setPlaybackControls(true, false);
            hideNotification();
        }
        SoundPlayer sound = AppState.soundPlayers.get(_id);
        sound.stop();
    }

    public static void pauseAll() {
        hideNotification();
        playing = false;
        paused = true;
        // The values are sound IDs used to look up each player. The map itself is left as it is,
        // so resumeAll can play the same sounds again.
        for (Map.Entry<Integer, Integer> entry : activeSounds.entrySet()) {
            Integer value = entry.getValue();
            SoundPlayer sound = AppState.soundPlayers.get(value);
            sound.pause();
        }
    }

    public static void resumeAll() {
        playing = true;
        paused = false;
        showNotification();
        for (Map.Entry<Integer, Integer> entry : activeSounds.entrySet()) {
            Integer value = entry.getValue();
            SoundPlayer sound = AppState.soundPlayers.get(value);
            // The sound is played with null in place of a volume level.
            sound.play(null);
        }
    }

    public static void stopAll() {
        // Removing through the iterator lets entries leave the map during the loop without a
        // ConcurrentModificationException. Each sound is released, not just stopped.
        Iterator<Map.Entry<Integer, Integer>> it = activeSounds.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Integer> entry = it.next();
            it.remove();
            if (activeSounds.size() == 0) {
                playing = false;
                HomeActivity.setPlaybackControls(true, true);
            }
            SoundPlayer sound = AppState.soundPlayers.get(entry.getValue());
            sound.release();
        }
        hideNotification();
        HomeActivity.refreshPagerAdapter();
        playing = false;
        paused = false;
    }

    public static void startSleepTimer(long millis) {
        // Cancelling first stops a timer that is already running, so setting a new one doesn't
        // leave two timers that both call stopAll.
        cancelSleepTimer();
        sleepTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long l) {
                // 1 sec each tick
            }

            @Override
            public void onFinish() {
                stopAll();
            }
        }.start();
    }

    public static void cancelSleepTimer() {
        if (sleepTimer != null)
            sleepTimer.cancel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Tearing down here ends the app as soon as the client unbinds, because onDestroy kills
        // the process.
        onDestroy();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (!$assertionsDisabled && notifManager == null) {
            throw new AssertionError();
        }
        notifManager.cancelAll();
        stopForeground(true);
        // This ends the whole app process, not only the service.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    public static void hideNotification() {
        // The true argument removes the foreground notification as well as leaving foreground
        // state. On API 26+ the notification was posted with ID 0 and is cancelled by its ID.
        service.stopForeground(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.getNotificationManager().cancel(0);
        }
    }

    public static void showNotification() {
        // On API 26+ the notification is posted with ID 0 through the helper, without
        // startForeground. Below API 26 the service enters the foreground with ID 1337.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = notificationHelper.buildNotification(service.getString(R.string.app_name), service.getString(R.string.notificationmsg));
            notificationHelper.getNotificationManager().notify(0, notificationBuilder.build());
        } else {
            notificationIntent = new Intent(service, HomeActivity.class);
            // These flags bring an existing HomeActivity to the top instead of stacking a new
            // copy.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            service.startForeground(1337,
                    new Notification.Builder(service)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(service.getString(R.string.app_name))
                            .setContentText(service.getString(R.string.notificationmsg))
                            .setAutoCancel(true)
                            .setContentIntent(PendingIntent.getActivity(service, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                            .build());
        }
    }

}

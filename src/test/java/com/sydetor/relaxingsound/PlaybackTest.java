/*
 * Drives HomeActivity through AppHost's tap, state and marked helpers and checks what the sound
 * cells, the four control buttons and the notification do as sounds start, stop, pause, hit the
 * sound limit and time out. Each test starts from a fresh activity created in launch(), and
 * click() idles the main looper after each click so that posted work has run before the asserts.
 * Player state is compared against the three codes in PLAYING, PAUSED and STOPPED. Ad timing is
 * observed only through the last-shown time kept in SharedPrefs.
 */
package com.sydetor.relaxingsound;

import static com.sydetor.relaxingsound.AppHost.marked;
import static com.sydetor.relaxingsound.AppHost.mediaPlayers;
import static com.sydetor.relaxingsound.AppHost.player;
import static com.sydetor.relaxingsound.AppHost.state;
import static com.sydetor.relaxingsound.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import com.sydetor.relaxingsound.common.AdManager;
import com.sydetor.relaxingsound.common.SharedPrefs;
import com.sydetor.relaxingsound.common.SoundPlayer;
import com.sydetor.relaxingsound.view.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 2 to 6: play and stop a sound, its volume, pause and resume, stop all, the sleep timer. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * The codes that state() is expected to return for a playing, a paused and a stopped player.
     */
    private static final int PLAYING = 1, PAUSED = 2, STOPPED = 3;
    HomeActivity home;

    @Before
    public void launch() {
        home = AppHost.launch();
    }

    /**
     * Counts the notifications currently posted, read through Robolectric's shadow of the system
     * NotificationManager.
     */
    private int notifications() {
        return shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        AppHost.idle();
    }

    /**
     * True only when all four control buttons (play/pause, trash, timer, favorite) are visible; a
     * single hidden button makes it false.
     */
    private boolean controlsShown() {
        return home.findViewById(R.id.btnplaypause).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.btnthrash).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.btntimer).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.btnfavorite).getVisibility() == View.VISIBLE;
    }

    /**
     * The resource id that the view's background drawable was created from, as Robolectric records
     * it, so that icons can be compared by id.
     */
    private int background(int id) {
        return shadowOf(home.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void tappingPlaysLoopedAndTappingAgainStops() {
        assertFalse(controlsShown());
        tap(0, 0);
        tap(0, 1);
        assertEquals(PLAYING, state(player(0, 0)));
        assertEquals(PLAYING, state(player(0, 1)));
        assertTrue(mediaPlayers(player(0, 0))[0].isPlaying());
        // A first tap plays at half volume, which is 0.5 on the left channel of the first
        // MediaPlayer.
        assertEquals(0.5f, shadowOf(mediaPlayers(player(0, 0))[0]).getLeftVolume(), 0.001f);
        assertTrue(marked(0, 0));
        assertTrue(controlsShown());
        // Two sounds playing still post only a single notification.
        assertEquals(1, notifications());

        tap(0, 0);
        assertEquals(STOPPED, state(player(0, 0)));
        assertFalse(marked(0, 0));
        // The controls stay while (0, 1) is still playing; they go, together with the
        // notification, only when the last sound stops.
        assertTrue(controlsShown());
        tap(0, 1);
        assertFalse(controlsShown());
        assertEquals(0, notifications());
    }

    @Test
    public void pastTheSoundLimitNothingMorePlays() {
        // The purchase flag is never set by the app: the lower limit of 7 holds.
        for (int i = 0; i < 7; i++) {
            // The seven taps cover (0,0), (0,1), (0,2), (1,0), (1,1), (1,2) and (2,0).
            tap(i / 3, i % 3);
            assertEquals(PLAYING, state(player(i / 3, i % 3)));
        }
        // The eighth tap, on (2, 1), is refused with the limit toast and leaves that sound stopped
        // and unmarked.
        tap(2, 1);
        assertEquals(home.getString(R.string.soundpool_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(STOPPED, state(player(2, 1)));
        assertFalse(marked(2, 1));
    }

    @Test
    public void volumeControlSetsThatSoundsVolume() {
        tap(1, 2);
        SeekBar volume = AppHost.cell(1, 2).findViewById(R.id.volumeSeekBar);
        volume.setProgress(20);
        // setProgress alone reports fromUser as false, so the listener is called directly as a
        // user drag would call it; progress 20 must give a volume of 0.2.
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 20, true);
        assertEquals(0.2f, shadowOf(mediaPlayers(player(1, 2))[0]).getLeftVolume(), 0.001f);
        assertEquals(PLAYING, state(player(1, 2)));
    }

    @Test
    public void pauseThenResumeAndPlayingWhilePausedResumesTheOthers() {
        tap(0, 0);
        tap(3, 1);
        click(R.id.btnplaypause);
        assertEquals(PAUSED, state(player(0, 0)));
        assertEquals(PAUSED, state(player(3, 1)));
        assertEquals(R.drawable.play, background(R.id.btnplaypause));
        click(R.id.btnplaypause);
        assertEquals(PLAYING, state(player(0, 0)));
        assertEquals(PLAYING, state(player(3, 1)));
        assertEquals(R.drawable.pause, background(R.id.btnplaypause));

        // Pause again, then tap a new sound: the new sound plays, the two paused sounds resume
        // with it, and the button shows the pause icon.
        click(R.id.btnplaypause);
        tap(0, 2);
        assertEquals(PLAYING, state(player(0, 0)));
        assertEquals(PLAYING, state(player(3, 1)));
        assertEquals(PLAYING, state(player(0, 2)));
        assertEquals(R.drawable.pause, background(R.id.btnplaypause));
    }

    @Test
    public void interstitialFallsBackWhenNoAdWasEverLoaded() {
        boolean[] fellBack = {false};
        // The fallback runnable must have run before the call returns, because the flag is read
        // right after it.
        new AdManager().showFacebookInterstitial(home, null, () -> fellBack[0] = true);
        assertTrue(fellBack[0]);
    }

    @Test
    public void trashStopsEverySoundAndUnmarksEveryCell() {
        tap(0, 0);
        tap(4, 2);
        click(R.id.btnthrash);
        assertEquals(STOPPED, state(player(0, 0)));
        assertEquals(STOPPED, state(player(4, 2)));
        assertFalse(marked(0, 0));
        assertFalse(marked(4, 2));
        assertFalse(controlsShown());
        assertEquals(0, notifications());
    }

    @Test
    public void trashShowsAnInterstitialAtMostOncePerInterval() {
        // With a 60000 ms interval, a last-shown time 30 s ago is inside the interval, so trashing
        // leaves the stored time unchanged. A time 61 s ago is past it, so the stored time moves
        // to the moment of the click or later. The sound stops in both cases.
        assertEquals(60000, HomeActivity.interstitialInterval);
        long recent = System.currentTimeMillis() - 30000;
        SharedPrefs.setLastAdsShownTime(home, recent);
        tap(0, 0);
        click(R.id.btnthrash);
        assertEquals(recent, SharedPrefs.getLastAdsShownTime(home));
        assertEquals(STOPPED, state(player(0, 0)));

        SharedPrefs.setLastAdsShownTime(home, System.currentTimeMillis() - 61000);
        tap(0, 0);
        long before = System.currentTimeMillis();
        click(R.id.btnthrash);
        assertTrue(SharedPrefs.getLastAdsShownTime(home) >= before);
        assertEquals(STOPPED, state(player(0, 0)));
    }

    @Test
    public void sleepTimerStopsEverySoundWhenItEnds() {
        tap(0, 0);
        tap(2, 2);
        click(R.id.btntimer);
        // The sleep-timer dialog opened by the timer button; setting 0 hours and 1 minute gives a
        // 60 s timer.
        Dialog timer = ShadowDialog.getLatestDialog();
        ((NumberPicker) timer.findViewById(R.id.numberPickerHours)).setValue(0);
        ((NumberPicker) timer.findViewById(R.id.numberPickerMinutes)).setValue(1);
        timer.findViewById(R.id.saveButton).performClick();
        AppHost.idle();
        assertFalse(timer.isShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.timerLayout).getVisibility());

        // At 50 s the timer has not fired yet. After 15 s more (65 s in all) it is past the 60 s
        // mark, so every sound stops, the cells are unmarked and the countdown layout is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals(PLAYING, state(player(2, 2)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(STOPPED, state(player(0, 0)));
        assertEquals(STOPPED, state(player(2, 2)));
        assertEquals(View.GONE, home.findViewById(R.id.timerLayout).getVisibility());
        assertFalse(controlsShown());
        assertFalse(marked(2, 2));
    }
}

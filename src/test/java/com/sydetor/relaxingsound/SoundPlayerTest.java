/*
 * Checks SoundPlayer's loop of three MediaPlayers under Robolectric. play starts the first player
 * and chains the other two behind it through setNextMediaPlayer. Each end hands playback on to the
 * next player and fills one slot with a fresh prepared player. Pause, resume, volume and stop act
 * on the live players. ChainShadow records each chaining so that next() can read it, and end()
 * drives one hand-over and checks its result.
 */
package com.sydetor.relaxingsound;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.sydetor.relaxingsound.common.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;

/** A sound loops through a chain of three MediaPlayers, each finished one replaced behind the next. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundPlayerTest.ChainShadow.class)
public class SoundPlayerTest {

    /** Robolectric's MediaPlayer, also keeping the player given to setNextMediaPlayer. */
    @Implements(MediaPlayer.class)
    public static class ChainShadow extends ShadowMediaPlayer {
        /**
         * The last player passed to setNextMediaPlayer; it is null until one is set.
         */
        MediaPlayer next;

        @Implementation
        protected void setNextMediaPlayer(MediaPlayer next) {
            this.next = next;
        }
    }

    /**
     * The player chained after p, read from p's ChainShadow.
     */
    private static MediaPlayer next(MediaPlayer p) {
        return ((ChainShadow) Shadow.extract(p)).next;
    }

    /** Player k ends: k+1 stays and is current, slot k+2 gets a fresh player chained behind it at volume v. */
    private static void end(SoundPlayer sp, MediaPlayer[] p, int k, float v) {
        // These are read before the end so they can be compared with the slots afterwards; for
        // example, k = 0 keeps p[1] as the current player and replaces p[2]. The checks rely on p
        // reflecting the SoundPlayer's own array, because fresh is read from it again after the
        // end.
        MediaPlayer cur = p[(k + 1) % 3], replaced = p[(k + 2) % 3];
        // Only p[0] was started in the shadow, and the chained players are merely recorded, so for
        // k = 1 and 2 the end is simulated by calling the completion listener.
        if (k == 0) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1001)); // the playing player runs out
        } else {
            shadowOf(p[k]).invokeCompletionListener();
        }
        MediaPlayer fresh = p[(k + 2) % 3];
        assertEquals((k + 1) % 3, AppHost.field(SoundPlayer.class, "currentPlayerIndex", sp));
        assertSame(cur, p[(k + 1) % 3]);
        assertNotSame(replaced, fresh);
        assertEquals(State.END, shadowOf(replaced).getState());
        assertEquals(State.PREPARED, shadowOf(fresh).getState());
        assertSame(fresh, next(cur));
        // The fresh player shares the current player's completion listener, so its own end
        // triggers the next hand-over.
        assertSame(shadowOf(cur).getOnCompletionListener(), shadowOf(fresh).getOnCompletionListener());
        assertEquals(v, shadowOf(fresh).getLeftVolume(), 0);
        assertEquals(v, shadowOf(cur).getRightVolume(), 0);
    }

    @Test
    public void playersHandOnInTurnAndPauseResumesTheSamePlayersUntilStop() {
        // Each data source reports a 1000 ms duration and no preparation delay, so 1001 ms of
        // looper time ends a player that has been started.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SoundPlayer sp = new SoundPlayer(RuntimeEnvironment.getApplication(), R.raw.pink_noise);
        sp.play(40);
        MediaPlayer[] p = AppHost.mediaPlayers(sp);
        MediaPlayer[] made = p.clone();
        assertTrue(p[0].isPlaying());
        assertEquals(0.4f, shadowOf(p[0]).getLeftVolume(), 0);
        assertSame(p[1], next(p[0]));
        assertSame(p[2], next(p[1]));

        sp.pause();
        assertEquals(State.PAUSED, shadowOf(p[0]).getState());
        // play(null) after a pause resumes the same three players at the earlier 0.4 volume
        // instead of making new ones.
        sp.play(null);
        assertArrayEquals(made, AppHost.mediaPlayers(sp));
        assertTrue(p[0].isPlaying());
        assertEquals(0.4f, shadowOf(p[0]).getLeftVolume(), 0);

        sp.setVolume(0.3f);
        end(sp, p, 0, 0.3f);
        end(sp, p, 1, 0.3f);
        // After k = 0, 1 and 2 the index has gone round to 0 again, and slots 2, 0 and 1 have each
        // been replaced once.
        end(sp, p, 2, 0.3f);

        MediaPlayer[] live = p.clone();
        sp.stop();
        for (MediaPlayer mp : live) {
            assertEquals(State.END, shadowOf(mp).getState());
        }
        assertEquals(sp.stateStopped, AppHost.state(sp));
    }

    @Test
    public void playWhilePlayingKeepsItsPlayersAndPauseBeforeAnyPlayLeavesPlayWorking() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SoundPlayer sp = new SoundPlayer(RuntimeEnvironment.getApplication(), R.raw.pink_noise);
        // Calling pause() before any play must not break the first play(null), and a second
        // play(null) keeps the same players.
        sp.pause();
        sp.play(null);
        MediaPlayer[] made = AppHost.mediaPlayers(sp).clone();
        assertTrue(made[0].isPlaying());
        sp.play(null);
        assertArrayEquals(made, AppHost.mediaPlayers(sp));
        assertTrue(made[0].isPlaying());
    }
}

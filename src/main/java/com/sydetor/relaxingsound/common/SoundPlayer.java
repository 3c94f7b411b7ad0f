package com.sydetor.relaxingsound.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Loops one sound resource by chaining three MediaPlayers with setNextMediaPlayer. Each player
 * that finishes is replaced by a fresh one at the end of the chain.
 */
public class SoundPlayer {

    // states
    final public int statePaused = 2,
            statePlaying = 1,
            stateStopped = 3;
    private MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener();
    private Context context = null;
    private int soundResId = 0;
    // current media player index
    private int currentPlayerIndex = -1;
    private MediaPlayer[] players = new MediaPlayer[3];
    /**
     * -1 until percentToVolume or setVolume sets it. The completion listener applies this value
     * to every new player.
     */
    private float volume = -1;
    private int state = stateStopped;

    public SoundPlayer(Context context, int soundResId) {
        this.context = context;
        this.soundResId = soundResId;
    }

    // creates 3 mediaplayers
    private void prepareMediaPlayers() {
        for (int i = 0; i < players.length; i++) {
            players[i] = MediaPlayer.create(context, soundResId);
            players[i].setOnCompletionListener(completionListener);
        }
        // build the chained playback list
        players[0].setNextMediaPlayer(players[1]);
        players[1].setNextMediaPlayer(players[2]);
    }

    /**
     * Maps a 0-100 percent to MediaPlayer's 0.0-1.0 scale and stores the result. For example, 50
     * gives 0.5.
     */
    public float percentToVolume(int i) {
        return volume = (float) i / (float) 100;
    }

    // start playback
    public boolean play(Integer i) {
        // A null volume means 50 percent, which is 0.5.
        if (i == null) {
            i = 50;
        }
        // Only a stopped sound builds a fresh set of three. Resuming from pause, or playing again
        // while playing, reuses the existing players.
        if (state == stateStopped)
            prepareMediaPlayers();
        if (
                currentPlayerIndex == -1
                        && !players[0].isPlaying()
        ) {
            currentPlayerIndex = 0;
            players[currentPlayerIndex].start();
            // On resume the volume is left as it was before the pause.
            if (state != statePaused)
                players[currentPlayerIndex].setVolume(percentToVolume(i), percentToVolume(i));
            state = statePlaying;
        } else {
            if (!players[currentPlayerIndex].isPlaying()) {
                players[currentPlayerIndex].start();
                if (state != statePaused)
                    players[currentPlayerIndex].setVolume(percentToVolume(i), percentToVolume(i));
                state = statePlaying;
            }
        }
        return true;
    }

    // stop playback
    public boolean stop() {
        for (int i = 0; i < players.length; i++) {
            players[i].stop();
            players[i].release();
        }
        state = stateStopped;
        currentPlayerIndex = -1;
        return true;
    }

    // release resources from mediaplayers
    public void release() {
        // Same effect as stop, without a return value.
        for (int i = 0; i < players.length; i++) {
            players[i].stop();
            players[i].release();
        }
        state = stateStopped;
        currentPlayerIndex = -1;
    }

    // pause playback
    public void pause() {
        if (state == statePlaying) {
            players[currentPlayerIndex].pause();
            state = statePaused;
        }
    }

    public void setVolume(float vol) {
        volume = vol;
        // Only the current player gets the new volume now. The others receive the stored value
        // when the completion listener rebuilds them.
        if (state == statePlaying | state == statePaused) {
            players[currentPlayerIndex].setVolume(vol, vol);
        }
    }

    /**
     * When player k finishes, player k+1 becomes current and player k+2 (mod 3) is recreated and
     * chained behind it. For example, if 0 ends, 1 becomes current and 2 is rebuilt.
     */
    class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        // called upon completion of playback for each player
        @Override
        public void onCompletion(MediaPlayer p) {
            // index of player that just finished
            int playerEnded = 0;
            // what the current player's index will be
            int currPlayerIndex = 2;
            // index of the player to recreate at the end of the chain
            int lastPlayerIndex = 1;

            if (p == players[0]) {
                currPlayerIndex = 1;
                lastPlayerIndex = 2;
            } else if (p == players[1]) {
                playerEnded = 1;
                lastPlayerIndex = 0;
            } else if (p == players[2]) {
                playerEnded = 2;
                currPlayerIndex = 0;
            } else {
                currPlayerIndex = 0;
                lastPlayerIndex = 0;
            }
            Log.d("SweetDreamsMediaPlayer", "Media Player " + playerEnded);
            try {
                // update current player index
                currentPlayerIndex = currPlayerIndex;
                // create a new player to add to the end of playlist
                if (players[lastPlayerIndex] != null) {
                    // The old player in the slot is released before the slot is overwritten, so
                    // its native resources are freed.
                    players[lastPlayerIndex].release();
                }
                players[lastPlayerIndex] = MediaPlayer.create(context, soundResId);
                players[lastPlayerIndex].setOnCompletionListener(this);
                // add the new player to the chain of playable media players
                players[lastPlayerIndex].setVolume(volume, volume);
                players[currPlayerIndex].setNextMediaPlayer(
                        players[lastPlayerIndex]);
                players[currPlayerIndex].setVolume(volume, volume);
            } catch (Exception e) {
                // A failure is only logged. The index and players keep whatever was set before it.
                e.printStackTrace();
            }
        }
    }
}

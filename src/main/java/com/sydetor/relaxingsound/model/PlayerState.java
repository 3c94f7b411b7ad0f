/*
 * Mutable holder for a player's display and progress state: duration, progress, title, playing
 * flag, track index, position and repeat count. Setters store values as given with no range
 * checks, so keeping progress within duration and the track index valid is up to the caller.
 */
package com.sydetor.relaxingsound.model;

public class PlayerState {
    private int duration;
    private int progress;
    private String title;
    private boolean playing;
    /**
     * Starts at 0 until setTrackIndex changes it.
     */
    private int trackIndex = 0;
    private int position;
    private int repeatCount;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}

package com.sydetor.relaxingsound.model;

/**
 * Mutable playback fields, each with a getter and a setter, except trackFileId, which has only a
 * setter.
 */
public class PlayerState {
    private int overImageId;
    private int progress;
    private String title;
    private boolean playing;
    /**
     * Starts at 0, as the other ints do. title starts null and playing starts false.
     */
    private int imageId = 0;
    private int playerIndex;
    private int trackFileId;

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

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getPlayerIndex() {
        return playerIndex;
    }

    public void setPlayerIndex(int playerIndex) {
        this.playerIndex = playerIndex;
    }

    public void setTrackFileId(int trackFileId) {
        this.trackFileId = trackFileId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getOverImageId() {
        return overImageId;
    }

    public void setOverImageId(int overImageId) {
        this.overImageId = overImageId;
    }
}

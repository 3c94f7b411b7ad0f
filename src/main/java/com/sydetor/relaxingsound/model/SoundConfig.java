/*
 * Carries one sound's settings inside a favorite, matching the four data columns that
 * FavoriteDatabase writes per sounds row: tab index, sound index, stream id and volume.
 */
package com.sydetor.relaxingsound.model;

public class SoundConfig {
    public SoundConfig() {
    }

    /**
     * All four parameters are ints, so the compiler cannot catch a swapped order. Keep tab, sound,
     * stream, volume.
     */
    public SoundConfig(int tabIndex, int soundIndex, int streamId, int volume) {
        this.tabIndex = tabIndex;
        this.soundIndex = soundIndex;
        this.streamId = streamId;
        this.volume = volume;
    }

    private int tabIndex;
    private int soundIndex;
    private int streamId;
    private int volume;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getSoundIndex() {
        return soundIndex;
    }

    public void setSoundIndex(int soundIndex) {
        this.soundIndex = soundIndex;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}

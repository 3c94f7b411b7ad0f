/*
 * Describes one group of sounds: its colors, icons, title, and per-sound arrays of image ids, over
 * image ids, stream ids, player indices and names. Nothing here checks that these arrays have
 * equal lengths. Every field is an int, an int array or a String, so the whole pack can be
 * serialized.
 */
package com.sydetor.relaxingsound.model;

import java.io.Serializable;

public class SoundPack implements Serializable {
    private int colorId;
    private int overColorId;
    private int iconId;
    private int iconOverId;
    private int[] soundImageIds;
    private int[] soundOverImageIds;
    private int[] streamIds;
    private int[] playerIndices;
    private String title;
    private String[] soundNames;

    /**
     * Stores the arrays it receives, not copies, and the getters return those same arrays, so a
     * caller's later change to one shows up in the pack.
     */
    public SoundPack(int colorId, int overColorId, int iconId, int iconOverId, int[] soundImageIds, int[] soundOverImageIds, int[] streamIds, int[] playerIndices, String title, String[] soundNames) {
        this.colorId = colorId;
        this.overColorId = overColorId;
        this.iconId = iconId;
        this.iconOverId = iconOverId;
        this.soundImageIds = soundImageIds;
        this.soundOverImageIds = soundOverImageIds;
        this.streamIds = streamIds;
        this.playerIndices = playerIndices;
        this.title = title;
        this.soundNames = soundNames;
    }

    public int getColorId() {
        return colorId;
    }

    public int getOverColorId() {
        return overColorId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getIconOverId() {
        return iconOverId;
    }

    public int[] getSoundImageIds() {
        return soundImageIds;
    }

    public int[] getSoundOverImageIds() {
        return soundOverImageIds;
    }

    public int[] getStreamIds() {
        return streamIds;
    }

    public String getTitle() {
        return title;
    }

    public String[] getSoundNames() {
        return soundNames;
    }

    public int[] getPlayerIndices() {
        return playerIndices;
    }
}

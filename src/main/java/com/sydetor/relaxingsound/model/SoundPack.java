package com.sydetor.relaxingsound.model;

import java.io.Serializable;

/**
 * There are no setters, so fields change only through the arrays. Serializable lets a pack travel
 * inside an Intent or Bundle.
 */
public class SoundPack implements Serializable {
    private int packId;
    private int type;
    private int order;
    private int duration;
    /**
     * The getters return these arrays themselves, not copies. A caller that changes an element
     * changes this pack.
     */
    private int[] soundIds;
    private int[] volumes;
    private int[] streamIds;
    private int[] tabIds;
    private String title;
    private String[] soundNames;

    public SoundPack(int packId, int type, int order, int duration, int[] soundIds, int[] volumes, int[] streamIds, int[] tabIds, String title, String[] soundNames) {
        this.packId = packId;
        this.type = type;
        this.order = order;
        this.duration = duration;
        this.soundIds = soundIds;
        this.volumes = volumes;
        this.streamIds = streamIds;
        this.tabIds = tabIds;
        this.title = title;
        this.soundNames = soundNames;
    }

    public int getPackId() {
        return packId;
    }

    public int getType() {
        return type;
    }

    public int getOrder() {
        return order;
    }

    public int getDuration() {
        return duration;
    }

    public int[] getSoundIds() {
        return soundIds;
    }

    public int[] getVolumes() {
        return volumes;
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

    public int[] getTabIds() {
        return tabIds;
    }
}

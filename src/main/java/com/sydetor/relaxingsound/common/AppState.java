/*
 * Holds app-wide mutable state in public static fields: color id arrays, the list of live
 * SoundPlayer objects and pending sound packs, plus a fixed product id string.
 */
package com.sydetor.relaxingsound.common;

import java.util.ArrayList;
import java.util.List;

import com.sydetor.relaxingsound.model.SoundPack;

public class AppState {

    public static int[] colorIds;
    public static int[] overColorIds;
    public static List<SoundPlayer> soundPlayers = new ArrayList<>();
    public static ArrayList<SoundPack> pendingSounds = new ArrayList<>();

    public static String getProductId() {
        return "S_PRO";
    }
}

package com.sydetor.relaxingsound.adapter;

import android.content.Context;

import com.sydetor.relaxingsound.model.SoundEntry;

import java.util.ArrayList;

/**
 * The favorite settings rows: the same icon and label rows as the drawer menu.
 */
public class FavoriteSettingsAdapter extends MenuAdapter {

    public FavoriteSettingsAdapter(Context context, ArrayList<SoundEntry> entries) {
        super(context, entries);
    }
}

/*
 * Binds SoundEntry rows into the menu_item layout: the superclass inflates or recycles the row,
 * and getView then fills both the label and the icon explicitly.
 */
package com.sydetor.relaxingsound.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetor.relaxingsound.R;
import com.sydetor.relaxingsound.model.SoundEntry;

import java.util.ArrayList;

/**
 * A row per entry: the icon (the entry's position holds its drawable id) and the label (its
 * description).
 */
public class MenuAdapter extends ArrayAdapter<SoundEntry> {

    public MenuAdapter(Context context, ArrayList<SoundEntry> entries) {
        // Naming menuLabel as the text view lets ArrayAdapter use a compound row; without it the
        // whole layout would have to be a TextView.
        super(context, R.layout.menu_item, R.id.menuLabel, entries);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass has already written the entry's toString into menuLabel, which the label
        // line then replaces.
        View row = super.getView(position, convertView, parent);
        SoundEntry entry = getItem(position);
        ((TextView) row.findViewById(R.id.menuLabel)).setText(entry.description);
        ((ImageView) row.findViewById(R.id.menuIcon)).setImageResource(entry.position);
        return row;
    }
}

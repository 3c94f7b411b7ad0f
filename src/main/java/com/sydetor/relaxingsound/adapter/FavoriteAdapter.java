/*
 * Lists saved favorites in a stock one-line row: the superclass builds or recycles the row, then
 * its text is overwritten with the favorite's name instead of the object's toString.
 */
package com.sydetor.relaxingsound.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydetor.relaxingsound.model.Favorite;

import java.util.List;

/**
 * A row per saved favorite with its name.
 */
public class FavoriteAdapter extends ArrayAdapter<Favorite> {

    public FavoriteAdapter(Context context, List<Favorite> favorites) {
        super(context, android.R.layout.simple_list_item_1, favorites);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The stock layout's root is itself a TextView, so the returned row can be cast directly.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getFavoriteName());
        return row;
    }
}

/*
 * Insets every item by half the spacing on each side, so neighbouring cells sit a full spacing
 * apart and the outer edge gets half; with an odd value integer division drops a pixel, so 15
 * gives 7 per side and 14 between cells.
 */
package com.sydetor.relaxingsound.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given number of pixels around each grid cell.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
    }
}

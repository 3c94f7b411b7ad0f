/*
 * Makes an ExpandableListView report the full height of all its rows, so that it can sit inside a
 * scrolling parent without scrolling by itself. onMeasure measures against a very large AT_MOST
 * height, then writes the measured result into the layout params.
 */
package com.sydetor.relaxingsound.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NonScrollExpandableListView extends ExpandableListView {
    public NonScrollExpandableListView(Context context) {
        super(context);
    }

    public NonScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set a large value for the height. This will be reduced down to what is needed.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        // Storing the measured height in the layout params makes the parent allot the whole
        // content height instead of the list's own viewport.
        getLayoutParams().height = getMeasuredHeight();
    }
}

// Stand-in for the page-indicator widget library: one dot per pager page, the selected one highlighted.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int radiusDp = 6, selection;

    public PageIndicatorView(Context context) { super(context); }

    /**
     * Applies none of the widget's own XML attributes, such as radius or colors, which the library
     * reads.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { setSelection(position); }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() { requestLayout(); invalidate(); }
        });
        selection = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setRadius(int radiusDp) {
        this.radiusDp = radiusDp;
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    private int count() {
        PagerAdapter a = pager == null ? null : pager.getAdapter();
        return a == null ? 0 : a.getCount();
    }

    private int radius() { return Math.round(radiusDp * getResources().getDisplayMetrics().density); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int r = radius(), n = count();
        int w = n == 0 ? 0 : n * 2 * r + (n - 1) * 2 * r;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(2 * r + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int r = radius(), n = count(), y = getPaddingTop() + r;
        for (int i = 0; i < n; i++) {
            // Fixed colors; in the library the selected and unselected colors are configurable.
            paint.setColor(i == selection ? 0xFF424242 : 0xFFBDBDBD);
            canvas.drawCircle(getPaddingLeft() + r + i * 4 * r, y, r, paint);
        }
    }
}

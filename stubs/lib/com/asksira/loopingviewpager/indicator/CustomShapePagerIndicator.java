/*
 * Stand-in for com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator from the
 * LoopingViewPager library, which the Maven registry does not serve. Own code with only the members
 * the app calls: a row of unselected views (one a page, made by the unselected delegate) with a
 * highlighter view (made by the highlighter delegate) laid over the selected one.
 */
package com.asksira.loopingviewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

public class CustomShapePagerIndicator extends FrameLayout {
    /** The row of unselected views, one a page. */
    public LinearLayout llUnselectedIndicators;
    /** The highlighter view, over the selected page's view. */
    public View highlighterView;
    /** The selected page. */
    public int currentSelectedPosition;

    private Function1<? super FrameLayout, ? extends View> highlighterViewDelegate;
    private Function1<? super LinearLayout, ? extends View> unselectedViewDelegate;

    public CustomShapePagerIndicator(Context context) {
        this(context, null);
    }

    public CustomShapePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        llUnselectedIndicators = new LinearLayout(context);
        llUnselectedIndicators.setOrientation(LinearLayout.HORIZONTAL);
        addView(llUnselectedIndicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHighlighterViewDelegate(Function1<? super FrameLayout, ? extends View> delegate) {
        highlighterViewDelegate = delegate;
    }

    public void setUnselectedViewDelegate(Function1<? super LinearLayout, ? extends View> delegate) {
        unselectedViewDelegate = delegate;
    }

    /** Rebuilds the row for count pages and puts the highlighter over the selected one. */
    public void updateIndicatorCounts(int count) {
        llUnselectedIndicators.removeAllViews();
        if (highlighterView != null) {
            removeView(highlighterView);
            highlighterView = null;
        }
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; unselectedViewDelegate != null && i < count; i++) {
            View dot = unselectedViewDelegate.invoke(llUnselectedIndicators);
            if (i > 0 && dot.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) dot.getLayoutParams()).leftMargin = gap;
            }
            llUnselectedIndicators.addView(dot);
        }
        if (currentSelectedPosition >= count) {
            currentSelectedPosition = Math.max(count - 1, 0);
        }
        if (highlighterViewDelegate != null && count > 0) {
            highlighterView = highlighterViewDelegate.invoke(this);
            addView(highlighterView);
            llUnselectedIndicators.post(this::moveHighlighterToSelected);
        }
    }

    private void moveHighlighterToSelected() {
        View selected = llUnselectedIndicators.getChildAt(currentSelectedPosition);
        if (highlighterView != null && selected != null) {
            highlighterView.setX(selected.getX());
        }
    }
}

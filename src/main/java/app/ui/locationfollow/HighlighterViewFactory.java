/*
 * Builds the pager indicator's highlighter, a plain white bar dimen_13 wide and dimen_3 tall in
 * pixels. That is the same size as each unselected bar, so setting its x to a bar's x lays it over
 * that bar.
 */
package app.ui.locationfollow;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import vn.telvazo.calendar.R;

public final class HighlighterViewFactory extends Lambda implements Function1 {
    public final WeatherFragment fragment;

    public HighlighterViewFactory(WeatherFragment weatherFragment) {
        super(1);
        this.fragment = weatherFragment;
    }

    @Override
    public Object invoke(Object parent) {
        // The cast throws ClassCastException unless the parent is a FrameLayout, which matches the
        // layout params set below.
        Intrinsics.checkNotNullParameter((FrameLayout) parent, "it");
        View view = new View(this.fragment.requireContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(WeatherFragment.getDimenPixelSize(this.fragment, R.dimen.dimen_13), WeatherFragment.getDimenPixelSize(this.fragment, R.dimen.dimen_3)));
        view.setBackgroundColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.white));
        return view;
    }
}

package app.ui.locationfollow;

import android.view.View;
import android.widget.FrameLayout;

import vn.telvazo.calendar.R;

/**
 * Builds the highlighter view for the indicator: a solid white bar sized dimen_13 by dimen_3, laid
 * out inside a FrameLayout.
 */
public final class HighlighterViewFactory extends f.m.b.f_2 implements f.m.a.b_2 {
    public final WeatherFragment fragment;

    public HighlighterViewFactory(WeatherFragment weatherFragment) {
        super(1);
        this.fragment = weatherFragment;
    }

    @Override
    public Object f(Object obj) {
        f.m.b.e_2.d((FrameLayout) obj, "it");
        View view = new View(this.fragment.l0());
        view.setLayoutParams(new FrameLayout.LayoutParams(WeatherFragment.getDimenPixelSize(this.fragment, R.dimen.dimen_13), WeatherFragment.getDimenPixelSize(this.fragment, R.dimen.dimen_3)));
        view.setBackgroundColor(c.h.c.a.b(this.fragment.l0(), R.color.white));
        return view;
    }
}
